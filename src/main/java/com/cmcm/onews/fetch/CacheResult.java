/*
 * Builds a cache-backed result by putting at most one still-pinned item from the new list ahead of
 * all previously cached items. The merged flag is set and read by callers; merge itself never sets
 * it.
 */
package com.cmcm.onews.fetch;

import com.cmcm.onews.model.NewsItem;

import java.util.ArrayList;
import java.util.List;

public class CacheResult extends NewsResult {
	private boolean merged = false;
	
	/**
	 * getItems returns the result's own list, so addAll fills the new result directly with the
	 * mergeItems output.
	 */
	public static CacheResult merge(List<NewsItem> old, List<NewsItem> now) {
		CacheResult result = new CacheResult();
		result.getItems().addAll(mergeItems(old, now));
		return result;		
	}
	
	@Override
	public String toString() {
		String msg = "";
		msg += String.format("[查询结果|缓存] : %d \n", getCount());
		return msg;
	}

	public void setMerged(boolean merged) {
		this.merged = merged;
	}
	
	public boolean isMerged() {
		return merged;
	}

	// 取第一条未过期的新闻（旧列表中尚未包含时加在最前），再追加旧列表
	public static List<NewsItem> mergeItems(List<NewsItem> old, List<NewsItem> now) {
		List<NewsItem> newList = new ArrayList<NewsItem>();
		// If either list is null the merged list is empty, even when the other list has items.
		if (null != now && null != old) {
			// Example with the current time at 1000 seconds: now = [A ttl 900, B ttl 1200, C ttl
			// 1500]. A is skipped as expired, and B is the first unexpired item, so the loop stops
			// there. If B is not in old, the result is [B, ...old]; if it is, the result is just
			// old. C is never examined.
			for (int i = 0; i < now.size(); ++i) {
				NewsItem item = now.get(i);
				if (containsItem(old, item) && System.currentTimeMillis()/1000 <= item.getStickTtl()) {
					break;
				}
				if (System.currentTimeMillis()/1000 <= item.getStickTtl()) {
					newList.add(item);
					
					break;
				}				
			}			
			newList.addAll(old);
		}
		return newList;
	}
	
	private static boolean containsItem(List<NewsItem> a, NewsItem b) {
		// Matches on content id, so a different object with the same id counts as already present.
		for (NewsItem i : a) {
			if (i.getContentId().equals(b.getContentId())) {
				return true;
			}
		}
		return false;
	}
}
