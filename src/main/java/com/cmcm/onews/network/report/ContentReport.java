/*
 * Creates the action "25" event from a news item, keeping only its content id and ctype plus the
 * construction time in seconds, written beside the base "act" key.
 */
package com.cmcm.onews.network.report;

import com.cmcm.onews.model.NewsItem;

import org.json.JSONException;
import org.json.JSONObject;

public class ContentReport extends BaseReport {

    private String contentId;
    private String ctype;
    private String eventTime;

    public ContentReport(NewsItem info) {
        super("25");
        this.contentId = info.getContentId();
        this.ctype = info.getCtype();
        // Integer division drops milliseconds, e.g. 12345678 ms gives "12345".
        this.eventTime = String.valueOf(System.currentTimeMillis() / 1000);
    }


    @Override
    public JSONObject toJson() {
        JSONObject o = super.toJson();
        try {
            o.put("contentid", this.contentId).put("ctype", this.ctype).put("eventtime", this.eventTime);
        } catch (JSONException e) {
        }
        return o;
    }

}
