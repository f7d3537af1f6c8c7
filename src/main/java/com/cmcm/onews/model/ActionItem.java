/*
 * Holds the id, action, url and title of one action read from JSON.
 */
package com.cmcm.onews.model;

import org.json.JSONException;
import org.json.JSONObject;

public class ActionItem {
	private String id;
	private String action;
	private String url;
	private String title;
	/**
	 * A null object leaves all fields null; a missing key stops reading there, so the fields after
	 * it stay null.
	 */
	public ActionItem(JSONObject obj) {
		if(obj != null){
			try {
				id = obj.getString("id");
				action = obj.getString("action");
				url = obj.getString("url");
				title = obj.getString("title");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	public String getId() {
		return id;
	}
	public String getAction() {
		return action;
	}
	public String getUrl() {
		return url;
	}

}
