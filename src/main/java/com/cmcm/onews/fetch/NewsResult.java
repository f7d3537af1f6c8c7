/*
 * Base holder for a list of news items together with scenario, timing, loaded flag, response
 * header and key, extended by the cache and load results. Fields are plain state with no checks,
 * and the subclasses fill the item list in their own ways.
 */
package com.cmcm.onews.fetch;

import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.NewsResponseHeader;
import com.cmcm.onews.model.ONewsResponse;
import com.cmcm.onews.model.ONewsScenario;

import java.util.ArrayList;
import java.util.List;

public class NewsResult {
	public boolean pending = false;
	/**
	 * Starts as an empty list so callers can append through getItems. setItems may replace it with
	 * null, which getCount treats as zero.
	 */
	private List<NewsItem> items = new ArrayList<NewsItem>();
	private ONewsScenario scenario;
	private long timestamp;
	private boolean loaded;
	private NewsResponseHeader source;
	private String key;

	/**
	 * Returns the live list rather than a copy, so a caller's additions show up in getCount.
	 */
	public List<NewsItem> getItems() {
		return items;
	}

	/**
	 * Package-private, so only classes in this package can replace the list.
	 */
	void setItems(List<NewsItem> items) {
		this.items = items;
	}
	
	public ONewsScenario getScenario() {
		return scenario;
	}
	
	public void setScenario(ONewsScenario scenario) {
		this.scenario = scenario;
	}

	public int getCount() {
		return items != null ? items.size() : 0;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void setLoaded(boolean loaded) {
		this.loaded = loaded;
	}

	public void setSource(NewsResponseHeader source) {
		this.source = source;
	}

	public NewsResponseHeader getSource() {
		return source;
	}

	/**
	 * A base result carries no server response; LoadResult overrides this to return its payload.
	 */
	public ONewsResponse getNewsList() {
		return null;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getKey() {
		return key;
	}
}
