/*
 * Builds a live score from a JSON object: title texts, the current bowler, the batting pair, and
 * lists of score, over and squad entries. The list keys hold JSON strings that
 * JsonUtil.toJsonObjectList decodes. Any exception is printed and ends parsing, so lists filled
 * before the failure are kept and later ones stay empty.
 */
package com.cmcm.onews.model.sports.detail;

import android.text.TextUtils;

import com.cmcm.onews.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class LiveScore {

	private String info;
	private String shortTitle;
	private PlayerInfo nowBowling;
	private List scores = new ArrayList();
	private List battingPlayers = new ArrayList();
	private List recentOvers = new ArrayList();
	private List squads = new ArrayList();

	public LiveScore(JSONObject json) {
		if (json != null) {
			try {
				info = json.optString("info");
				shortTitle = json.optString("short_title");
				// Always built, even when "now_bowling" is missing, in which case PlayerInfo
				// receives null.
				nowBowling = new PlayerInfo(json.optJSONObject("now_bowling"));
				String scoreStrip = json.optString("score_strip");
				if (!TextUtils.isEmpty(scoreStrip)) {
					ArrayList<JSONObject> array = JsonUtil
							.toJsonObjectList(scoreStrip);
					for (JSONObject jsonObject : array) {
						scores.add(new ScoreInfo(jsonObject));
					}
				}

				JSONObject nowBatting = json.optJSONObject("now_batting");
				if (nowBatting != null) {
					// When "now_batting" exists, exactly two entries are added, b1 then b2, and
					// either may be built from null.
					battingPlayers.add(new PlayerInfo(nowBatting.optJSONObject("b1")));
					battingPlayers.add(new PlayerInfo(nowBatting.optJSONObject("b2")));
				}

				String recent_over = json.optString("recent_over");
				if (!TextUtils.isEmpty(recent_over)) {
					ArrayList<JSONObject> recentOverList = JsonUtil
							.toJsonObjectList(recent_over);
					for (JSONObject jsonObject : recentOverList) {
						recentOvers.add(new OverInfo(jsonObject));
					}
				}

				String squad = json.optString("squad");
				if (!TextUtils.isEmpty(squad)) {
					ArrayList<JSONObject> squadList = JsonUtil.toJsonObjectList(squad);
					for (JSONObject jsonObject : squadList) {
						squads.add(new TeamSquad(jsonObject));
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
