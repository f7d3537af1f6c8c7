/*
 * Chained setters fill a settings report with the image limit, load interval and network type;
 * each writes one lowercase key and returns this for chaining before report().
 */
package com.cmcm.onews.dislike;

/** The image and loading settings in use. */
public class UsageReport extends BaseReport {
    public UsageReport() {
        super("newsrepublicus_usage");
    }

    @Override
    public String getTableName() {
        return super.getTableName() + "usage";
    }

    public UsageReport setImagesLimit(int value) {
        set("imageslimit", value);
        return this;
    }

    public UsageReport setLoadInterval(int value) {
        set("loadinterval", value);
        return this;
    }

    public UsageReport setNetworkType(short value) {
        set("networktype", value);
        return this;
    }
}
