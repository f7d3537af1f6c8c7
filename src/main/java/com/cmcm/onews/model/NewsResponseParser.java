/*
 * Turns a JSON reply into a MatchInfo and splits each team's text at the first space followed by
 * an opening bracket, keeping the bracketed part as a subtitle: Lions (Cape Town) becomes text
 * Lions and subtitle Cape Town. setSource is ignored, and getData returns the last parsed result,
 * or null.
 */
package com.cmcm.onews.model;

import android.text.TextUtils;

import com.cmcm.onews.model.sports.MatchInfo;
import com.cmcm.onews.model.sports.ResponseItem;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsResponseParser implements CityResponseHandler {
	private MatchInfo data = null;

	@Override
	public void parse(String jsonData) {
		if( jsonData!=null && !TextUtils.isEmpty(jsonData) ) {
			try {
				JSONObject json = new JSONObject(jsonData);
				this.data = new MatchInfo(json);
				if( this.data!=null && this.data.getTeams()!=null ) {
					for( ResponseItem ri : (List<ResponseItem>) this.data.getTeams() ) {
						if( TextUtils.isEmpty(ri.getText()) )
							continue;
						final String[] items = 
								ri.getText().split(" (?=\\()", 2);
						if( items!=null ) {
							ri.setText(items[0]);
							if( items.length>1 ) {
								final int end = items[1].lastIndexOf(")");
								// substring starts at 1 to drop the kept bracket; with no closing
								// bracket the subtitle runs to the end.
								ri.setSubtitle(items[1].substring(1, end>0 ? end : items[1].length()));
							}
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void setSource(String source) {
		// DO NOTHING...
	}

	public MatchInfo getData() {
		return data;
	}

}
