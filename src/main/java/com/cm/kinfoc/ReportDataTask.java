/*
 * Wraps a table name and row into a type-1 ReportMessage and sends it at once through
 * ReportSender; a failed send leaves the message in InfocReporter's pending list.
 */
package com.cm.kinfoc;

/** Uploads one row now, without waiting for the next batch. */
class ReportDataTask implements Runnable {
    final ReportManager owner;
    final String category;
    final String message;

    ReportDataTask(ReportManager owner, String category, String message) {
        this.owner = owner;
        this.category = category;
        this.message = message;
    }

    @Override
    public void run() {
        ReportData data = new ReportData(owner);
        data.category = category;
        data.message = message;
        ReportMessage reportMessage = new ReportMessage();
        // Type 1 is the only type ReportSender uploads; any other is dropped.
        reportMessage.type = 1;
        reportMessage.data = data;
        new ReportSender(owner).send(InfocReporter.getInstance(), reportMessage);
    }
}
