/*
 * Chained setters fill a server-answer report with network, status code and URL; each writes one
 * lowercase key and returns this, and the caller sends it with report().
 */
package com.cmcm.onews.dislike;

/** The status of a news server answer. */
public class ResponseReport extends BaseReport {
    public ResponseReport() {
        super("newsrepublicus_apiresponse");
    }

    @Override
    public String getTableName() {
        return super.getTableName() + "apiresponse";
    }

    public ResponseReport setNetwork(String value) {
        set("network", value);
        return this;
    }

    public ResponseReport setStatusCode(int value) {
        set("statuscode", value);
        return this;
    }

    public ResponseReport setUrl(String value) {
        set("url", value);
        return this;
    }
}
