/*
 * Callback receiving a response plus its ok flag and reason text.
 */
package com.cm.kinfoc.core;

/** Hears whether the reporting service took a row: ok, or the reason it did not. */
public interface ResponseListener {
    void onResult(ReportResponse response, boolean ok, String message);
}
