/*
 * Plain video data, with a parser that fills it from the first JSON string in a list.
 */
package com.cmcm.onews.model;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

 public class VideoInfo{
	 	public long duration;
	 	public String description;
	 	public String url;
	 	public String thumbnail;
	 	public long clickCount;
		public long seekTime;
		
		/**
		 * Never returns null. A null or empty list, or a first entry that is not valid JSON,
		 * leaves zero and null fields; missing keys in valid JSON give 0 or an empty string, and
		 * later entries are ignored.
		 */
		public static VideoInfo parse(ArrayList<String> videoList){
			VideoInfo videoInfo = new VideoInfo();
			if(videoList != null && videoList.size() > 0){
				String videoValue = videoList.get(0);
				try {
					JSONObject json = new JSONObject(videoValue);
					videoInfo.duration = json.optLong("duration");
					videoInfo.description = json.optString("description");
					videoInfo.url = json.optString("url");
					videoInfo.thumbnail = json.optString("thumbnail");
					videoInfo.clickCount = json.optLong("clickcount");
					videoInfo.seekTime = json.optLong("seek_time");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			return videoInfo;
		}
	}
