/*
 * Builds a minimal report under base code "26" holding only the item's content id and the creation
 * time in seconds. toJson adds both to the base JSON and ignores a JSONException.
 */
package com.cmcm.onews.network.report;

import com.cmcm.onews.model.NewsItem;

import org.json.JSONException;
import org.json.JSONObject;

public class ContentReport2 extends BaseReport {

    private String contentId;
    private String eventTime;

    public ContentReport2(NewsItem item) {
        super("26");
        this.contentId = item.getContentId();
        this.eventTime = String.valueOf(System.currentTimeMillis() / 1000);
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        try {
            json.put("contentid", contentId);
            json.put("eventtime", eventTime);
        } catch (JSONException e) {
        }
        return json;

    }

}
