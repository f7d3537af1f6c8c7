/*
 * Has no chained setters: report(loadTime, type) fills both keys and sends at once, and the base's
 * table name is kept.
 */
package com.cmcm.onews.dislike;

/** How long a detail page took to load, in milliseconds, and what loaded (1: the web page). */
public class LoadTimeReport extends BaseReport {
    public LoadTimeReport() {
        super("newsrepublicus_loadtime");
    }

    public void report(int loadTime, int type) {
        set("loadtime", loadTime);
        set("type", type);
        report();
    }
}
