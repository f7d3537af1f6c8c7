/*
 * NewsCache that also remembers each item's latest VoteType by content id; clear empties both
 * maps.
 */
package com.cmcm.onews.util;

import android.text.TextUtils;

import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.sdk.SdkLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VoteCache  extends  NewsCache{
	private Map votes = new HashMap<String, VoteType>();

	public List getAllNews(){
		return getItems();
	}

	public List getVoteList() {
		return MapUtils.toList(votes);
	}

	public void recordVote(NewsItem item, VoteType type){
		// Items with a null or empty content id are ignored entirely.
		if(null != item && !TextUtils.isEmpty(item.getContentId())){
			// A repeat vote overwrites the stored type, while addItem keeps the first item for
			// that id, so the debug log fires only on the first vote.
			votes.put(item.getContentId(),type);
			boolean add = addItem(item);

			if (add) {
				if (SdkLog.debug) {
					SdkLog.logNewsDetail(String.format("相关新闻　id  %s",item.getContentId()));
				}
			}
		}
	}

	@Override
	public void clear(){
		super.clear();
		votes.clear();
	}
}
