/*
 * Copies the fields of one team object once, at construction. Only text and subtitle can change
 * afterwards, through their setters.
 */
package com.cmcm.onews.model.sports;

import org.json.JSONObject;

/**
 * One team of a match: its name (the server sends "Name (ABC)", which NewsResponseParser splits
 * into text and subtitle), icon, score ("runs/wickets"), result ("win" for the winner) and whether
 * it is batting.
 */
public class ResponseItem {
    private String text;
    private String subtitle;
    private final String iconUrl;
    private final String score;
    private final String result;
    private final boolean batting;

    public ResponseItem(JSONObject json) {
        // optString gives an empty string for a missing key, so no field starts out null.
        text = json.optString("text");
        subtitle = json.optString("subtitle");
        iconUrl = json.optString("icon");
        score = json.optString("score");
        result = json.optString("result");
        // True only when batting is exactly 1. A missing or non-numeric value reads as 0, so it
        // gives false.
        batting = json.optInt("batting") == 1;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getScore() {
        return score;
    }

    public String getResult() {
        return result;
    }

    public boolean isBatting() {
        return batting;
    }
}
