/*
 * NewsCache that records clicked news items, one per content id. While SdkLog.debug is on, a log
 * line is written only when an id is recorded for the first time.
 */
package com.cmcm.onews.util;

import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.sdk.SdkLog;

import java.util.List;

public class ClickCache extends NewsCache {

	public List getClickedNews(){
		return getItems();
	}

	public void recordClick(NewsItem item){
		if (null!=item){
			boolean add = addItem(item);
			if (add) {
				if (SdkLog.debug) {
					SdkLog.logNewsDetail(String.format("相关新闻 id  %s",item.getContentId()));
				}
			}
		}
	}
}
