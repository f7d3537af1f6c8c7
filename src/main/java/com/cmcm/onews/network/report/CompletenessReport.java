/*
 * Creates the action "24" event carrying a content id, a caller-supplied completeness string and
 * the construction time in seconds; id and value are never set, so only "act" comes from the base.
 */
package com.cmcm.onews.network.report;

import com.cmcm.onews.model.NewsItem;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上报完成度
 *
 */
public class CompletenessReport extends BaseReport {
    private String completeness;
    private String contentId;
    private String eventTime;

    public CompletenessReport(NewsItem newsItem, String completeness) {
        super("24");
        contentId = newsItem.getContentId();
        eventTime = String.valueOf(System.currentTimeMillis() / 1000);
        this.completeness = completeness;
    }

    @Override
    public JSONObject toJson() {
        JSONObject o = super.toJson();
        try {
            // Completeness is passed through unchanged; a null value leaves the key out.
            o.put("contentid", contentId).put("completeness", completeness).put("eventtime",eventTime);
        } catch (JSONException e) {
        }
        return o;
    }

}
