package com.cmcm.onews.network.report;

import com.cmcm.onews.network.JsonSource;

import org.json.JSONObject;

/**
 * refer info attached to reports
 */
public class ReferInfo implements JsonSource {
    private String type;

    private String id;

    /**
     * The constructor is private, so instances come only from ofContentId, and type is always
     * "contentid".
     */
    private ReferInfo(String type, String id) {
        this.type = type;
        this.id = id;
    }

    @Override
    public JSONObject toJson() {
        JSONObject result = new JSONObject();
        try {
            // A null id drops the "id" key rather than writing null.
            result.put("type", type).put("id", id);
        } catch (Exception ignored) {
        }
        return result;
    }

    @Override
    public String toString() {
        // Returns the JSON text, so logs show the same form that is sent.
        return toJson().toString();
    }


    /** maker for content refer info which provide id type as ContentID */
    public static ReferInfo ofContentId(String contentId) {
        return new ReferInfo("contentid", contentId);
    }
}
