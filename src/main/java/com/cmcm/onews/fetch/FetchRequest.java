/*
 * Holds the per-request settings that NewsFetchTask reads while serving one load: loaded,
 * forced-refresh, detail-shown, network-only and retry flags, a string load type, paging counters
 * and tags. Callers set these before the request runs. The fetch task also writes some of them
 * back during the fetch, such as the load type and the tag. Package-private fields let
 * same-package request types and the task reach them directly.
 */
package com.cmcm.onews.fetch;

import com.cmcm.onews.fetch.base.Request;
import com.cmcm.onews.model.ONewsScenario;

public abstract class FetchRequest extends Request {

	protected boolean loaded;

	public boolean isLoaded() {
		return loaded;
	}

	public void setLoaded(boolean loaded) {
		this.loaded = loaded;
	}

	private boolean forceRefresh = false;

	public boolean isForceRefresh() {
		return forceRefresh;
	}

	public void setForceRefresh(boolean forceRefresh) {
		this.forceRefresh = forceRefresh;
	}

	/**
	 * Kept as a string: setLoadType converts an int, so 3 becomes "3", and markAsCached overwrites
	 * whatever was set with "2".
	 */
	private String loadType = "1";

	public String getLoadType() {
		return loadType;
	}

	public void setLoadType(int loadType) {
		this.loadType = String.valueOf(loadType);
	}

	public void markAsCached() {
		loadType = "2";
	}

	private boolean detailShown = false;

	public boolean isDetailShown() {
		return detailShown;
	}

	public void setDetailShown(boolean detailShown) {
		this.detailShown = detailShown;
	}

	private boolean allowRetry = true;

	public boolean isAllowRetry() {
		return allowRetry;
	}

	public FetchRequest(ONewsScenario scenario) {
		super(scenario);
	}

	/**
	 * setNetworkOnly writes this one flag and isNetworkNeeded reads it back, so both names refer
	 * to the same value.
	 */
	boolean needsNetwork = false;

	public boolean isNetworkNeeded() {
		return needsNetwork;
	}

	public void setNetworkOnly(boolean networkOnly) {
		this.needsNetwork = networkOnly;
	}

	public int weight = 1;

	protected String query;

	int retryCount = 0;

	public void setRetryCount(int retryCount) {
		this.retryCount = retryCount;
	}

	public int getRetryCount() {
		return retryCount;
	}

	String tag;

	public void setTag(String tag) {
		this.tag = tag;
	}

	public String getTag() {
		return tag;
	}

	protected String channel;

	int pageSize = 0;

	public int getPageSize() {
		return pageSize;
	}

	int limit = 0;
	int offset = 0;

	public void setOffset(int offset) {
		this.offset = offset;
	}

	String scenarioKey = "";

	public void setScenarioKey(String key){
		this.scenarioKey = key;
	}

	String sourceTag = "";

}
