/*
 * Turns a city-list response string into CityInfo objects. The header is read through
 * NewsResponseHeader, and only if it reports success does each entry of the data array become a
 * CityInfo added to cities.
 */
package com.cmcm.onews.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CityListParser implements CityResponseHandler {
	
	NewsResponseHeader parser;
	/**
	 * The list is never cleared, so each parse call appends to what earlier calls added.
	 */
	List cities = new ArrayList();;
	
	public CityListParser(){
		parser = new NewsResponseHeader();
		cities = new ArrayList();
	}
	
	@Override
	public void parse(String response) {
		
		if(response == null || TextUtils.isEmpty(response)) {
			return;
		}
		
		try {
			JSONObject o = new JSONObject(response);
			parser.fromJson(o);
			if(parser.isSuccess()) {
				JSONArray array = o.optJSONArray("data");
				if(array != null && array.length() > 0) {
					for(int i =0; i<array.length(); i++) {
						// An entry that is not an object throws and ends the loop, keeping the
						// cities already added; optString turns missing keys into empty strings.
						JSONObject cityJson = array.getJSONObject(i);
						CityInfo info = new CityInfo();
						info.setGid(cityJson.optString("gid"));
						info.setCcode(cityJson.optString("ccode"));
						info.setCity(cityJson.optString("city"));
						info.setState(cityJson.optString("state"));
						info.setCode(cityJson.optString("code"));
						cities.add(info);
					}
				}
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public List getCities() {
		return cities;
	}

	@Override
	public void onFailure(String msg) {
		
	}
}
