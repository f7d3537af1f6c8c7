/*
 * Anything that can render itself as a JSON object; DefaultRequest calls toJson on each queued
 * event.
 */
package com.cmcm.onews.network;

import org.json.JSONObject;

public interface JsonSource {
    JSONObject toJson();
}
