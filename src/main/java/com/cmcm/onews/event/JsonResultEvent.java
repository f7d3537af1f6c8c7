/*
 * Event carrying a raw JSON string that listeners can test for a zero code.
 */
package com.cmcm.onews.event;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonResultEvent extends BaseEvent {

	public String json;

	/**
	 * 判断json字符串里面的code是否等于0
	 */
	public boolean isSuccess() {
		boolean result = false;
		if (!TextUtils.isEmpty(json)) {
			try {
				JSONObject jsonObject = new JSONObject(json);
				// Example: {"code":0} is true; {"code":3}, a missing code (default -1), malformed
				// JSON or an empty json string all give false.
				result = jsonObject.optInt("code", -1) ==0;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

}
