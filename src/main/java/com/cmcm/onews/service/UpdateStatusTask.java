/*
 * Marks one news item as read in NewsStorage for a given scenario when run, using the key and item
 * given to the constructor.
 */
package com.cmcm.onews.service;

import android.text.TextUtils;

import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.sdk.SdkLog;
import com.cmcm.onews.storage.NewsStorage;

public class UpdateStatusTask implements Runnable {
    private ONewsScenario scenario;
    private String key;
    private int position;
    private NewsItem newsRecord;

    public UpdateStatusTask(ONewsScenario scenario, String key, NewsItem NewsRecord, int pos) {
        this.scenario = scenario;
        this.key = key;
        this.position = pos;
        this.newsRecord = NewsRecord;
    }

    @Override
    public void run() {
        updateStatus();
    }

    private void updateStatus() {
        if (SdkLog.debug) {
            SdkLog.logRunnable("update_onews_status");
        }
        // Needs a non-empty key and a non-null scenario, or nothing is written. The item is not
        // checked here and is passed on as given.
        if (!TextUtils.isEmpty(this.key) && this.scenario != null) {
            NewsStorage.getInstance().markNewsRead(this.scenario, this.key, this.newsRecord);
        }
    }
}
