/*
 * Single-method callback that ReportSink calls once per flushed message.
 */
package com.cm.kinfoc.core;

/** Gets each message that a report sink hands out when it flushes. */
public interface ResultCallback {
    void onResult(Object message);
}
