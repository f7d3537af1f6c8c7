/*
 * Wraps the JSONObject it is given by reference, without copying or reading it.
 */
package com.cmcm.onews.model.sports;

import org.json.JSONObject;

/** One row of a news item's scoreboard, kept as the server sent it. */
public class ScoreboardEntry {
    final JSONObject json;

    public ScoreboardEntry(JSONObject json) {
        this.json = json;
    }
}
