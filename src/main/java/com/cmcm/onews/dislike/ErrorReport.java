/*
 * Chained setters fill a failed-request report; each stores its value under a fixed lowercase key
 * and returns this.
 */
package com.cmcm.onews.dislike;

/** A news request that failed: its name, time and network. */
public class ErrorReport extends BaseReport {
    public ErrorReport() {
        super("newsrepublicus_apierror");
    }

    @Override
    public String getTableName() {
        return super.getTableName() + "apierror";
    }

    public ErrorReport setRequestName(String value) {
        set("requestname", value);
        return this;
    }

    public ErrorReport setDuration(int value) {
        set("duration", value);
        return this;
    }

    public ErrorReport setErrorMessage(String value) {
        set("errormessage", String.valueOf(value));
        return this;
    }

    public ErrorReport setNetwork(String value) {
        set("network", value);
        return this;
    }
}
