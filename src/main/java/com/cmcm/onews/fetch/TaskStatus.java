/*
 * Task lifecycle, moving only forward from PENDING through RUNNING to FINISHED.
 */
package com.cmcm.onews.fetch;

public enum TaskStatus {
    PENDING,
    RUNNING,
    FINISHED,
}
