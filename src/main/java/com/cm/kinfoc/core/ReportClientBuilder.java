/*
 * Fluent builder for ReportSink; the interval defaults to 10000 ms and the callback to null, in
 * which case the sink drops each batch it flushes.
 */
package com.cm.kinfoc.core;

/** Builds a report sink: how often it flushes, in milliseconds, and who gets its messages. */
public class ReportClientBuilder {
    private int interval = 10000;
    private ResultCallback callback;

    public ReportClientBuilder setInterval(int interval) {
        this.interval = interval;
        return this;
    }

    public ReportClientBuilder setCallback(ResultCallback callback) {
        this.callback = callback;
        return this;
    }

    public ReportSink build() {
        return new ReportSink(interval, callback);
    }
}
