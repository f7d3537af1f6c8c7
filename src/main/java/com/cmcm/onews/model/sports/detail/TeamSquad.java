/*
 * Reads a team name and decodes its "squad" JSON string into PlayerInfo entries in order. A null
 * object, an empty squad or an exception leaves the player list empty or only partly filled.
 */
package com.cmcm.onews.model.sports.detail;

import android.text.TextUtils;

import com.cmcm.onews.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class TeamSquad {

	private String team;
	private List players = new ArrayList();

	public TeamSquad(JSONObject json) {
		if (json != null) {
			try {
				team = json.optString("team");
				String squad = json.optString("squad");
				if (!TextUtils.isEmpty(squad)) {
					ArrayList<JSONObject> array = JsonUtil.toJsonObjectList(squad);
					for (JSONObject object : array) {
						players.add(new PlayerInfo(object));
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
