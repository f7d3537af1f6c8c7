/*
 * Reports a subscribe action with its source and whether the user subscribed. The static helper
 * sets both ints and hands the report to report().
 */
package com.cmcm.onews.dislike;

/**
 * 频道头上的关注按钮/话题标签/订阅时上报
 */
public class SubscribeReport extends BaseReport {

    public SubscribeReport() {
        super("newsrepublicus_subscribe");
    }

    @Override
    public String getTableName() {
        return  "newsrepublicus_subscribe";
    }

    @Override
    public void setDefaults() {
        // Both fields default to 0.
        setSource(0);
        setIfSubscribe(0);
    }

    /**
     * 源
     */
    public SubscribeReport setSource(int source){
        this.set("source", source);
        return this;
    }

    /**
     * 是否关注
     */
    public SubscribeReport setIfSubscribe(int ifSubscribe){
        this.set("ifsubscribe", ifSubscribe);
        return this;
    }

    /**
     * Each call builds a new report, so no field carries over between events.
     */
    public static void reportSubscribe(int source, int ifSubscribe) {
        SubscribeReport report = new SubscribeReport();
        report.setSource(source);
        report.setIfSubscribe(ifSubscribe);
        report.report();

    }
}
