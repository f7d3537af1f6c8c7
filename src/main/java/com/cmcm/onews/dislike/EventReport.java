/*
 * Chained setters fill a successful-request report with the request name, its duration and the
 * network; each stores under a lowercase key and returns this, and the caller ends with report().
 */
package com.cmcm.onews.dislike;

/** A news request that succeeded: its name, time and network. */
public class EventReport extends BaseReport {
    public EventReport() {
        super("newsrepublicus_apiperformance");
    }

    @Override
    public String getTableName() {
        return super.getTableName() + "apiperformance";
    }

    public EventReport setRequestName(String value) {
        set("requestname", value);
        return this;
    }

    public EventReport setDuration(int value) {
        set("duration", value);
        return this;
    }

    public EventReport setNetwork(String value) {
        set("network", value);
        return this;
    }
}
