/*
 * Creates the action "23" event with a content id, the caller's dwell time string and the
 * construction time in seconds; id and value are never set, so only "act" comes from the base.
 */
package com.cmcm.onews.network.report;

import com.cmcm.onews.model.NewsItem;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 停留时间上报
 *
 */
public class DwellTimeReport extends BaseReport {
    private String dwellTime;
    private String contentId;
    private String eventTime;

    public DwellTimeReport(NewsItem newsItem, String dwellTime) {
        super("23");
        contentId = newsItem.getContentId();
        eventTime = String.valueOf(System.currentTimeMillis() / 1000);
        this.dwellTime = dwellTime;
    }

    @Override
    public JSONObject toJson() {
        JSONObject o = super.toJson();
        try {
            // Dwell time is written exactly as given; no unit conversion happens here.
            o.put("contentid", contentId).put("dwelltime", dwellTime).put("eventtime",eventTime);
        } catch (JSONException e) {
        }
        return o;
    }

}
