/*
 * Wraps the given JSONObject by reference; nothing is parsed or copied here.
 */
package com.cmcm.onews.model.sports.detail;

import org.json.JSONObject;

/** One recent over of a live cricket match. Kept as the server sent it; null when it sent none. */
public class OverInfo {
    final JSONObject json;

    public OverInfo(JSONObject json) {
        this.json = json;
    }
}
