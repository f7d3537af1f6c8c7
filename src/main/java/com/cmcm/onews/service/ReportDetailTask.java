/*
 * Reports one news-detail event for an item. run picks a NewsReporter call by action and then, if
 * enabled, also sends a ReportEvent built from the same fields. All inputs are fixed in the
 * constructor, so the task carries everything it needs when it runs later.
 */
package com.cmcm.onews.service;

import android.text.TextUtils;

import com.cmcm.onews.dislike.ReportEvent;
import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.sdk.OnewsManager;
import com.cmcm.onews.sdk.SdkLog;
import com.cmcm.onews.ui.cards.NewsReporter;
import com.cmcm.onews.util.NetworkUtils;

public class ReportDetailTask implements Runnable {
    private NewsItem newsRecord;
    private ONewsScenario scenario;
    private int action;
    private int position;
    private String url;
    private int count;
    private int source;
    private String fromValue;
    private String toValue;
    private boolean enabled = true;

    public ReportDetailTask(NewsItem NewsRecord, ONewsScenario scenario, int action, int pos, String url, int count, int source, String from, String to, boolean flag) {
        this.newsRecord = NewsRecord;
        this.scenario = scenario;
        this.action = action;
        this.position = pos;
        this.url = url;
        this.count = count;
        this.source = source;
        this.fromValue = from;
        this.toValue = to;
        this.enabled = flag;
    }

    @Override
    public void run() {
        reportDetailPercent();
    }

    private void reportDetailPercent() {
        if (SdkLog.debug) {
            SdkLog.logRunnable("report_detail_percent");
        }
        // An action or position of -1 means nothing is reported. A null item or scenario also
        // skips both the NewsReporter call and the event, which dereference them.
        if (this.action != -1 && this.position != -1) {
            if (this.newsRecord != null && this.scenario != null) {
                if (this.action == 4) {
                    NewsReporter.reportNewsShowDefault(this.newsRecord, this.position, this.url);
                } else if (this.action == 55 || !(TextUtils.isEmpty(this.fromValue) || TextUtils.isEmpty(this.toValue))) {
                    NewsReporter.reportNewsClickFromSource(this.scenario, this.newsRecord, this.position, this.fromValue, this.toValue);
                } else if (this.action == 56) {
                    NewsReporter.reportNewsExposureAtIndex(this.scenario, this.newsRecord, this.position, this.fromValue);
                } else {
                    NewsReporter.reportNewsShowFromStorage(this.scenario, this.newsRecord, this.position);
                }
                // The event is sent only after one of the four report calls above and only when
                // the flag was true at construction.
                if (this.enabled) {
                    reportDetailEvent();
                }
            }
        }
    }

    private void reportDetailEvent() {
        ReportEvent event = new ReportEvent();
        event.setSource(this.source);
        event.setChannel(this.scenario.getChannelByte());
        // Action 4 maps to event type 2, and every other action maps to type 1.
        event.setType(this.action == 4 ? 2 : 1);
        event.setNetworkType(NetworkUtils.getNetworkType(OnewsManager.INSTAMCE.getContext()));
        event.setCount(this.count);
        event.setContentId(this.newsRecord.getContentId());
        event.setPosition(this.position);
        event.report();
    }
}
