/*
 * A mutable holder filled field by field while an image request runs; markFailed only ever sets
 * the flag, so once failed the object stays failed.
 */
package com.cmcm.onews.dislike;

/** What one image request cost: status, size, time and host; failed when it threw. */
public class NetworkStats {
    /**
     * Fields hold 0, null and false until their setters run.
     */
    private int statusCode;
    private int responseSize;
    private int costTime;
    private String host;
    private boolean failed;

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setResponseSize(int responseSize) {
        this.responseSize = responseSize;
    }

    public void setCostTime(int costTime) {
        this.costTime = costTime;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void markFailed() {
        failed = true;
    }
}
