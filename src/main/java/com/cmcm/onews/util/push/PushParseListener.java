/*
 * Callback handed the JSON object parsed from a push's content.
 */
package com.cmcm.onews.util.push;

import org.json.JSONObject;

/**
 * content解析监听者
 */
public interface PushParseListener {
	void onPushParsed(JSONObject pushNotifyInfo);
}
