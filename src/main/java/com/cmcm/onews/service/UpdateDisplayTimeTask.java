/*
 * Writes display times for several news items of one scenario to NewsStorage when run, with one
 * update call per map entry, keyed by doc id.
 */
package com.cmcm.onews.service;

import android.text.TextUtils;

import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.sdk.SdkLog;
import com.cmcm.onews.storage.NewsStorage;

import java.util.HashMap;

public class UpdateDisplayTimeTask implements Runnable {
    private ONewsScenario scenario;
    private HashMap<String, String> displayTimes;

    public UpdateDisplayTimeTask(ONewsScenario scenario, HashMap<String, String> displayTimes) {
        this.displayTimes = displayTimes;
        this.scenario = scenario;
    }

    @Override
    public void run() {
        updateDisplayTimes();
    }

    private void updateDisplayTimes() {
        if (SdkLog.debug) {
            SdkLog.logRunnable("update_onews_displaytime");
        }
        // A null or empty map, or a null scenario, makes the run do nothing. Entries with an empty
        // doc id or an empty time are skipped one by one, so a bad entry does not stop the rest.
        // Example: {"a":"10","":"5","b":""} writes only "a".
        if (this.displayTimes != null && this.displayTimes.size() != 0 && this.scenario != null) {
            for (String docId : this.displayTimes.keySet()) {
                if (!TextUtils.isEmpty(docId)) {
                    String displayTime = (String) this.displayTimes.get(docId);
                    if (!TextUtils.isEmpty(displayTime)) {
                        NewsStorage.getInstance().updateDisplayTime(this.scenario, docId, displayTime);
                    }
                }
            }
        }
    }
}
