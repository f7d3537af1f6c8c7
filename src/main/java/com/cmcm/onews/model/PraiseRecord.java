/*
 * Plain value holder with getters only. The counts and the vote stay as strings, as the server
 * sends them.
 */
package com.cmcm.onews.model;

import org.json.JSONObject;

/**
 * The up and down votes of one article, and the user's own vote: "1" up, "-1" down, "0" none.
 */
public class PraiseRecord {
    private String id;
    private String upCount;
    private String downCount;
    private String upDownStatus;

    public PraiseRecord() {
    }

    public PraiseRecord(String id, String upCount, String downCount, String upDownStatus) {
        this.id = id;
        this.upCount = upCount;
        this.downCount = downCount;
        this.upDownStatus = upDownStatus;
    }

    /** A new record from one entry of the comment API's UpDown/get answer. */
    public PraiseRecord fromJson(JSONObject json) {
        // Reads the given object, not this record, and returns a new record. A missing up, down or
        // state becomes "0", and a missing resid becomes an empty string.
        return new PraiseRecord(json.optString("resid"), json.optString("up", "0"),
                json.optString("down", "0"), json.optString("state", "0"));
    }

    public String getUpCount() {
        return upCount;
    }

    public String getDownCount() {
        return downCount;
    }

    public String getUpDownStatus() {
        return upDownStatus;
    }
}
