/*
 * Map of NewsItems keyed by content id that keeps the first item seen for each id. getItems
 * converts the map to a list through MapUtils.
 */
package com.cmcm.onews.util;

import com.cmcm.onews.model.NewsItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewsCache {

	private Map items = new HashMap<>();

	public List getItems(){
		return MapUtils.toList(items);
	}

	protected boolean addItem(NewsItem item){
		boolean add = false;
		// A duplicate id returns false and leaves the stored item in place. A null content id is
		// accepted once, since HashMap allows a null key.
		if (null!=item && !items.containsKey(item.getContentId())){
			items.put(item.getContentId(), item);
			add = true;
		}
		return add;
	}

	public void clear(){
		items.clear();
	}
}
