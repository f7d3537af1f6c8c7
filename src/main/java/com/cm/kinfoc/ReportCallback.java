/*
 * Forwards each non-null ReportMessage from the report client to ReportSender, together with the
 * InfocReporter instance, but only when InfocReporter is ready.
 */
package com.cm.kinfoc;

import com.cm.kinfoc.core.ResultCallback;

class ReportCallback implements ResultCallback {
    final ReportManager owner;
    final ReportSender sender;
    ReportCallback(ReportManager owner, ReportSender sender) {
        this.owner = owner;
        this.sender = sender;
    }

    @Override
    public void onResult(Object message) {
        // Throws ClassCastException if anything other than a ReportMessage arrives.
        ReportMessage rmsg = (ReportMessage)message;
        handleReport(rmsg);
    }

    public void handleReport(ReportMessage message) {
        if(message == null) {
            return;
        }

        if (InfocReporter.isReady() && sender != null) {
                sender.send(InfocReporter.getInstance(), message);
        }
    }
}
