/*
 * Immutable answer holding one availability flag, made by TaskExecutor from
 * InfocReporter.serviceAvailable.
 */
package com.cm.kinfoc.core;

/** The answer to a check of the reporting service: whether rows can be taken now. */
public class ReportResponse {
    private final boolean available;

    public ReportResponse(boolean available) {
        this.available = available;
    }

    public boolean isAvailable() {
        return available;
    }
}
