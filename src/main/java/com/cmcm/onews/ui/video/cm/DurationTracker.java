/*
 * Times how long a news item stays shown. onLayoutReady stamps the manager's startTime, and
 * onSizeChanged reports the elapsed whole seconds and posts a detail report task to the report
 * thread.
 */
package com.cmcm.onews.ui.video.cm;

import com.cmcm.onews.service.ReportDetailTask;
import com.cmcm.onews.ui.cards.NewsReporter;
import com.cmcm.onews.ui.widget.DimensionListener;
import com.cmcm.onews.util.ReportThread;

class DurationTracker implements DimensionListener
{
    final CmVideoPlayerManager manager;

    DurationTracker(CmVideoPlayerManager manager)
    {
        this.manager = manager;
    }

    @Override
    public void onSizeChanged(int width, int height)
    {
        // Reports once a start time exists, or whenever height is -100.
        if (manager.startTime != -1L || height == -100)
        {
            // Integer division truncates, so 2500 ms reports 2 seconds.
            NewsReporter.reportNewsShowAt(manager.item.getNews(), manager.scenario, (int)((System.currentTimeMillis() - manager.startTime) / 1000L));
            ReportThread.post(new ReportDetailTask(manager.item.getNews(), manager.scenario, 50, height, "", 1, width, "", "", false));
        }
    }

    @Override
    public void onLayoutReady()
    {
        manager.startTime = System.currentTimeMillis();
    }
}
