/*
 * Mutable holder of one row's table name and fields, tied to its ReportManager.
 */
package com.cm.kinfoc;

/** One row to upload: its table (category) and its fields (message). */
class ReportData {
    final ReportManager owner;
    String category;
    String message;

    ReportData(ReportManager owner) {
        this.owner = owner;
    }
}
