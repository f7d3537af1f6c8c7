/*
 * Turns a ReportMessage into one form POST and reports success only on a 200 answer. send asks
 * InfocReporter for the address and parks the message with keep when there is none or the post
 * fails, so nothing is retried inside this class.
 */
package com.cm.kinfoc;

import com.cm.kinfoc.util.Logger;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Uploads rows: a POST of "table=<table>&data=<row>" (both URL-encoded) to the reporter's
 * address. A row that fails waits in the reporter for its next reportPending.
 */
class ReportSender {
    final ReportManager owner;

    ReportSender(ReportManager owner) {
        this.owner = owner;
    }

    void send(InfocReporter reporter, ReportMessage message) {
        // Messages of another type or payload are dropped, not kept, so they are never retried.
        if (message.type != 1 || !(message.data instanceof ReportData)) {
            return;
        }
        ReportData data = (ReportData) message.data;
        String url = reporter.getUrl();
        if (url == null || !post(url, data)) {
            reporter.keep(message);
        }
    }

    private static boolean post(String url, ReportData data) {
        try {
            // Both parts are form-encoded in UTF-8: category "a b" becomes "a+b" and a row
            // "x=1&y=2" becomes "x%3D1%26y%3D2", so the row's own '&' and '=' do not split the
            // body.
            byte[] body = ("table=" + URLEncoder.encode(data.category, "UTF-8")
                    + "&data=" + URLEncoder.encode(data.message, "UTF-8")).getBytes("UTF-8");
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                connection.setDoOutput(true);
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                OutputStream out = connection.getOutputStream();
                try {
                    out.write(body);
                } finally {
                    out.close();
                }
                int status = connection.getResponseCode();
                Logger.log("upload " + data.category + ": " + status);
                // Only exactly 200 counts; any other status, other 2xx codes included, makes the
                // row wait again.
                return status == 200;
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            Logger.log("upload " + data.category + " failed: " + e);
            return false;
        }
    }
}
