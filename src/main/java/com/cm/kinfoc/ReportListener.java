/*
 * Callback for a report attempt: on success it wraps the stored category and message in a type-1
 * ReportMessage and passes it to the owning ReportManager; a failure is only logged.
 */
package com.cm.kinfoc;

import com.cm.kinfoc.core.ResponseListener;
import com.cm.kinfoc.core.ReportResponse;
import com.cm.kinfoc.util.Logger;

class ReportListener implements ResponseListener{
    final ReportManager owner;
    final String category;
    final String message;

    ReportListener(ReportManager owner, String category, String message) {
        this.owner = owner;
        this.category = category;
        this.message = message;
    }

    @Override
    public void onResult(ReportResponse response, boolean ok, String msg) {
        Logger.log("reportData : " + ok);
        if(ok) {
            ReportMessage reportMessage = new ReportMessage();
            reportMessage.type = 1;
            ReportData data = new ReportData(owner);
            data.category = category;
            data.message = message;
            reportMessage.data = data;
            // Posts to the report client, which was built with ReportCallback as its callback.
            owner.send(reportMessage);
        }
    }
}
