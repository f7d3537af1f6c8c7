/*
 * Times and reports how long the floating gif card was shown. onLayoutReady restarts the manager's
 * start time, and each onSizeChanged reports the elapsed whole seconds and posts a
 * ReportDetailTask with the status and percent.
 */
package com.cmcm.onews.ui.video.cm;

import com.cmcm.onews.service.ReportDetailTask;
import com.cmcm.onews.ui.cards.NewsReporter;
import com.cmcm.onews.ui.widget.DimensionListener;
import com.cmcm.onews.util.ReportThread;

class FloatGifReportListener implements DimensionListener {
    final FloatGifPlayerManager manager;

    FloatGifReportListener(FloatGifPlayerManager x0) {
        manager = x0;
    }

    @Override
    public void onLayoutReady() {
        manager.startTime = System.currentTimeMillis();
    }

    @Override
    public void onSizeChanged(int status, int perecnt) {
        // Skipped only when startTime is -1 and the percent is anything but -100.
        if (manager.startTime == -1 && perecnt != -100) {
            return;
        }
        // Integer division truncates: a start 12,500 ms earlier gives 12 seconds.
        int duringTime = (int) ((System.currentTimeMillis() - manager.startTime) / 1000L);
        NewsReporter.reportNewsShowAt(manager.item.getNewsItem(), manager.scenario, duringTime);
        ReportThread.post(new ReportDetailTask(manager.item.getNewsItem(), manager.scenario, 50, perecnt, "", 1, status, "", "", false));
    }
}
