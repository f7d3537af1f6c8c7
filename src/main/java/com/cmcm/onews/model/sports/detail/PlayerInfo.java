/*
 * Keeps the given JSONObject by reference, unparsed, for readers in the same package.
 */
package com.cmcm.onews.model.sports.detail;

import org.json.JSONObject;

/** A player in a live cricket score: the bowler now, or one of the two batsmen. Kept as the server sent it; null when it sent none. */
public class PlayerInfo {
    final JSONObject json;

    public PlayerInfo(JSONObject json) {
        this.json = json;
    }
}
