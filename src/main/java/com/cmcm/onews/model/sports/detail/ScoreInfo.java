/*
 * Wraps the given JSONObject by reference; nothing is parsed or copied here.
 */
package com.cmcm.onews.model.sports.detail;

import org.json.JSONObject;

/** One entry of the score strip of a live cricket match. Kept as the server sent it; null when it sent none. */
public class ScoreInfo {
    final JSONObject json;

    public ScoreInfo(JSONObject json) {
        this.json = json;
    }
}
