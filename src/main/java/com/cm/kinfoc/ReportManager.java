/*
 * Lazily created singleton that wires the reporting pipeline. Its constructor initializes
 * InfocReporter and builds the report client around a ReportCallback and ReportSender. The
 * reportData methods queue tasks on the shared TaskExecutor, and send posts messages to the
 * client.
 */
package com.cm.kinfoc;

import com.cm.kinfoc.core.ReportClientBuilder;
import com.cm.kinfoc.core.ReportSink;
import com.cm.kinfoc.core.ResultCallback;
import com.cm.kinfoc.core.TaskExecutor;
import com.cm.kinfoc.util.Logger;

public class ReportManager {
    private static ReportManager instance = null;
    private ReportSink reporter = null;

    public static ReportManager getInstance() {
        if (instance == null) {
            synchronized (ReportManager.class) {
                if (instance == null)
                    instance = new ReportManager();
            }
        }
        return instance;
    }

    private ReportManager() {
        InfocReporter.init(false);
        ResultCallback callback;
        ReportSender sender = new ReportSender(this);
        callback = new ReportCallback(this, sender);
        reporter = new ReportClientBuilder()
                .setInterval(17000)
                .setCallback(callback)
                .build();
    }
    /**
     * A null category or message is dropped without logging; reportDataImmediately has no such
     * check.
     */
    public void reportData(String category, String message){
        if(category != null && message != null) {
            Logger.log("reportData : " + category);
            TaskExecutor.getInstance().execute(new ReportListener(this, category, message));
        }
    }

    public void reportDataImmediately(String category, String message){
        TaskExecutor.getInstance().execute(new ReportDataTask(this, category, message));
    }

    /**
     * Package-private; ReportListener calls it after a successful result.
     */
    final void send(ReportMessage message) {
        reporter.post(message);
    }
}
