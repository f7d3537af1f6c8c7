/*
 * Reads one sports match from a JSON object into fields exposed through getters. Missing string
 * keys become "" and missing numbers 0, as org.json's opt methods return; a null object leaves
 * every field at its default and teams empty. The "teams" and "fighting" values are themselves
 * JSON strings, decoded into ResponseItem entries and a LiveScore.
 */
package com.cmcm.onews.model.sports;

import android.text.TextUtils;

import com.cmcm.onews.model.sports.detail.LiveScore;
import com.cmcm.onews.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MatchInfo {
	private String id;
	private String match;
	private String group;
	private String background;
	private String url;
	private long startTime = 0L;
	private int status;
	private List<ResponseItem> teams = new ArrayList<ResponseItem>();
	private String teamsJson;
	private LiveScore fighting;
	private String fightingJson;
	private String videoUrl;
	private String bgUrl;
	private String bgUrlLive;
	private String bgUrlEnd;

	public MatchInfo(JSONObject json) {
		if (json != null) {
			try {
				id = json.optString("id");
				match = json.optString("match");
				group = json.optString("group");
				background = json.optString("background");
				url = json.optString("url");
				startTime = json.optLong("starttime");
				status = json.optInt("status");
				teamsJson = json.optString("teams");
				videoUrl = json.optString("vurl");
				bgUrl = json.optString("bgurl");
				bgUrlLive = json.optString("bgurl_live");
				bgUrlEnd = json.optString("bgurl_end");

				teams.clear();
				ArrayList<JSONObject> linkedTreeMaps = JsonUtil
						.toJsonObjectList(teamsJson);
				for (JSONObject jsonObject : linkedTreeMaps) {
					teams.add(new ResponseItem(jsonObject));
				}
				fightingJson = json.optString("fighting");
				// fighting stays null when the key is absent or empty. A malformed value throws
				// JSONException, which is printed; fighting stays null while the earlier fields
				// keep their values.
				if (!TextUtils.isEmpty(fightingJson)) {
					fighting = new LiveScore(new JSONObject(fightingJson));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	public String getId() {
		return id;
	}

	public long getStartTime() {
		return startTime;
	}

	public int getStatus() {
		return status;
	}

	public List<ResponseItem> getTeams() {
		return teams;
	}

	public String getBgUrl() {
		return bgUrl;
	}

	public String getBgUrlLive() {
		return bgUrlLive;
	}

	public String getBgUrlEnd() {
		return bgUrlEnd;
	}
}
