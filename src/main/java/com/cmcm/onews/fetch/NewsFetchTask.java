/*
 * Runs a batch of fetch requests on a background thread and combines their results into one
 * FetchResponse. fetchAll dispatches each request by its concrete type to a static loader. The
 * loader reads NewsStorage, calls NewsApi, or does both, then fetchAll stamps the elapsed time on
 * the result and merges it. Hook methods onStart, onLoadStart, onItemResult and onFinish fire in
 * that order around the loop. The network loaders return an offline LoadResult when no connection
 * is detected, and some write the server response back into NewsStorage depending on flags the
 * request carries.
 */
package com.cmcm.onews.fetch;

import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;

import com.cmcm.onews.http.NewsApi;
import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.NewsResponseHeader;
import com.cmcm.onews.model.ONewsResponse;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.network2.NetworkGeneration;
import com.cmcm.onews.network2.NetworkType;
import com.cmcm.onews.sdk.OnewsManager;
import com.cmcm.onews.sdk.SdkLog;
import com.cmcm.onews.storage.NewsStorage;
import com.cmcm.onews.util.AppSettings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NewsFetchTask extends AsyncLoadTask {

	@Deprecated
	String mFromKey = "N/A";
	/**
	 * Passed to fetchNewsList as cacheResponse; when true, that method drops the stored header, so
	 * the TTL short-circuit and the keyword offset are both skipped.
	 */
	public boolean storeFetchedNews = false;
	public boolean keepCache = false;

	/**
	 * Arrays.copyOf with FetchRequest[].class retypes the Object varargs; an element that is not a
	 * FetchRequest throws ArrayStoreException here.
	 */
	@Override
	protected Object doInBackground(Object... cParams) {
		// Callers hand in one request as well as an array of them.
		return fetchAll(Arrays.copyOf(cParams, cParams.length, FetchRequest[].class));
	}

	/**
	 * Requests are served one after another in argument order, so a later pending result can wipe
	 * items merged from earlier ones. A request matching none of the types leaves result null,
	 * which mergeResult skips but onItemResult still receives.
	 */
	protected FetchResponse fetchAll(FetchRequest... cParams) {
		// Slow-call detection with log output is installed for this thread only when status mode
		// is enabled.
		if (OnewsManager.INSTAMCE.isStatusEnabled()) {
			StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
					.detectCustomSlowCalls().penaltyLog().build());
		}

		onStart(this);
		onLoadStart();

		FetchResponse response = new FetchResponse();
		// Holds the batch start time, not a duration; every timestamp set below is time since the
		// batch began, so a request finishing 120 ms into the batch reports 120 even if it took 20
		// ms itself.
		long totalElapsed = System.currentTimeMillis();
		android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
		for (FetchRequest request : cParams) {
			NewsResult result = null;

			// instanceof checks are tried top to bottom, so a request class that extends one
			// checked earlier is handled by the earlier branch.
			if (request instanceof CachedListQuery) {
				result = loadFromCache((CachedListQuery) request);
				// Storage-backed results are flagged loaded here; network results are left to
				// their loaders, which set the flag only when they serve cached items.
				result.setLoaded(true);
				result.setTimestamp(System.currentTimeMillis() - totalElapsed);
			} else if (request instanceof RemoteLoad) {
				result = fetchNewsList((RemoteLoad) request, storeFetchedNews);
				onElapsed(System.currentTimeMillis() - totalElapsed);
				result.setTimestamp(System.currentTimeMillis() - totalElapsed);
			} else if (request instanceof RelatedLoad) {
				result = fetchFromServer((RelatedLoad) request);
				onElapsed(System.currentTimeMillis() - totalElapsed);
				result.setTimestamp(System.currentTimeMillis() - totalElapsed);
			} else if (request instanceof CachedQuery) {
				result = loadCachedPage((CachedQuery) request);
				result.setTimestamp(System.currentTimeMillis() - totalElapsed);
				result.setLoaded(true);
			} else if (request instanceof RemoteLoader) {
				result = fetchPageFromServer((RemoteLoader) request);
				result.setTimestamp(System.currentTimeMillis() - totalElapsed);
			} else if (request instanceof SimpleRemoteLoad) {
				result = fetchLocalStorage((SimpleRemoteLoad) request);
				result.setTimestamp(System.currentTimeMillis() - totalElapsed);
			} else if (request instanceof RemoteLoadAction) {
				result = refreshFromServer((RemoteLoadAction) request);
				result.setTimestamp(System.currentTimeMillis() - totalElapsed);
			} else if (request instanceof CacheQueryParams) {
				result = loadCachedLatest((CacheQueryParams) request);
				result.setTimestamp(System.currentTimeMillis() - totalElapsed);
				result.setLoaded(true);
			}

			response.mergeResult(request, result);
			onItemResult(request, result);
		}

		response.setTimestamp(System.currentTimeMillis() - totalElapsed);
		onFinish(response);
		return response;
	}

	/**
	 * Empty hook called first in fetchAll, before onLoadStart, with this task; subclasses override
	 * it.
	 */
	protected void onStart(NewsFetchTask task) {
	}

	protected void onLoadStart() {

	}

	private void onElapsed(long timestamp) {

	}

	protected void onFinish(FetchResponse response) {
		if (SdkLog.debug) SdkLog.logNewsLoader("-----");
		if (SdkLog.debug) SdkLog.logNewsLoader("");
	}

	/**
	 * Called after each request is merged; the result may be null when the request matched no
	 * handled type.
	 */
	protected void onItemResult(FetchRequest request, NewsResult result) {

	}

	/**
	 * Reads up to count already-shown-after items from params.start; if there are none, it falls
	 * back to the latest unshown group. Sticky items are merged in, the result is marked merged
	 * when the stored header has expired, and returned items not yet shown are marked shown.
	 */
	public static CacheResult loadFromCache(CachedListQuery params) {
		if (SdkLog.debug) SdkLog.logNewsLoader("[从缓存获取新闻]");

		if (SdkLog.debug) SdkLog.logNewsLoaderWithLevel(params + "", Log.VERBOSE);

		List<NewsItem> entities = NewsStorage.getInstance().queryShownAfter(
				params.getScenario(), params.start, params.getCount());

		if (entities == null || entities.isEmpty()) {
			entities = filterLatestGroup(params.getScenario());
		}

		List<NewsItem> stickEntities = NewsStorage.getInstance()
				.queryStickNews(params.getScenario());

		CacheResult result = CacheResult.merge(entities, stickEntities);
		result.setScenario(params.getScenario());

		if (SdkLog.debug) SdkLog.logNewsLoaderWithLevel(result + "", Log.VERBOSE);

		NewsResponseHeader header = NewsStorage.getInstance()
				.queryHeader(params.getScenario());
		if (header != null) {
			// With no stored header the merged flag keeps its default.
			result.setMerged(header.isExpired());
		}

		purgeStale(result.getItems(), params.getScenario());

		return result;
	}

	/**
	 * Tries cache first when the request asks for it, then the server. The server path honours the
	 * stored header's TTL on first loads, picks a load type from network and channel, and sends
	 * the request. It optionally stores the response and substitutes preloaded items when a
	 * network-only request gets an empty list. result.pending mirrors the header's reset flag so
	 * FetchResponse can replace earlier items.
	 */
	public static LoadResult fetchNewsList(RemoteLoad params, boolean cacheResponse) {

		LoadResult result = new LoadResult();
		result.setScenario(params.getScenario());

		NetworkType type = NetworkType.detectNetwork(OnewsManager.INSTAMCE.getContext());
		NetworkGeneration network = type.getGeneration();

		List<NewsItem> appended = null;
		List<NewsItem> cached = null;
		NewsResponseHeader header = null;

		if (params.isUseCached()) {
			if (SdkLog.debug) SdkLog.logNewsLoader("[优先获取本地缓存]");

			if (SdkLog.debug) SdkLog.logNewsLoaderWithLevel(params + "", Log.VERBOSE);

			if (params.isNetworkNeeded()) {
				// Any type other than WIFI whose generation is not _4G takes this branch,
				// including NO, so an offline device can still be answered from the preload.
				if (type != NetworkType.WIFI
						&& network != NetworkGeneration._4G) {
					// neither wifi nor 4g: serve the preloaded cache directly
					cached = filterLatestGroup(params.getScenario());

				} else {
					// keep the preloaded cache as a fallback for an empty server response
					appended = filterLatestGroup(params.getScenario());
					if (appended != null && !appended.isEmpty()) {
						if (SdkLog.debug) SdkLog.logNewsLoader("[非wifi非4g 优先走本地预加载缓存]");
						params.setLoading(true);
					}
				}
			} else {
				// Requests that are not network-only read shown-after items in the cacheStart and
				// cacheLimit window instead of the preload.
				cached = NewsStorage.getInstance().queryShownAfter(
						params.getScenario(), params.cacheStart, params.cacheLimit);
			}

			// A non-empty cache answers the request without touching the network; its items are
			// marked shown before returning.
			if (cached != null && !cached.isEmpty()) {
				result.setItems(cached);
				purgeStale(cached, params.getScenario());
				result.setLoaded(true);

				if (SdkLog.debug) SdkLog.logNewsLoaderWithLevel("* 从缓存中获得 : "
						+ cached.size(), Log.VERBOSE);

				return result;
			} else {

				if (SdkLog.debug) SdkLog.logNewsLoader("#缓存用尽#");
			}
		}

		if (SdkLog.debug) SdkLog.logNewsLoader("[从服务端获取新闻] 网络: " + type);

		// Checked only after the cache path, so offline requests still get cached items when any
		// exist.
		if (type == NetworkType.NO) {
			if (SdkLog.debug) SdkLog.logNewsLoader("#再见,没有网络#");
			result = new LoadResult().markOffline();
			return result;
		}

		header = NewsStorage.getInstance().queryHeader(params.getScenario());

		// the stored header is only consulted when fetched news are not stored
		if (cacheResponse) {
			header = null;
		}

		// A first load not yet loaded, with a stored header whose TTL is still valid, returns the
		// markExpired result without a request unless forceRefresh is set; with forceRefresh it
		// falls through to the fetch.
		if (params.isFirstLoad() && !params.isLoaded() && header != null && !header.isExpired()) {
			if (SdkLog.debug) SdkLog.logNewsLoader("#TTL没过期: ");
			if (!params.isForceRefresh()) {
				return new LoadResult().markExpired();
			}

		}

		if (header != null) {
			// The stored header's offset is passed on as the request keyword.
			params.setKeyword(header.getOffset());
		}

		if (SdkLog.debug) SdkLog.logNewsLoaderWithLevel(params + "", Log.VERBOSE);

		// On wifi the load type becomes "2" for channel byte 65, for detail-shown requests, or
		// when retry is allowed, the controller is ready, wifi auto-download is not disabled and
		// the channel byte is not 28. Off wifi only the first two conditions apply. Otherwise the
		// earlier type, "1" by default, stays.
		if (type == NetworkType.WIFI) {
			if (SdkLog.debug) SdkLog.logNewsLoader("wifi 链接");

			if (params.getScenario().getChannelByte() == 65
					|| params.isDetailShown()
					|| (params.isAllowRetry() && OnewsManager.INSTAMCE.isControllerReady()
							&& !AppSettings.getInstance().isWifiNotAutoDownloadBody() && params.getScenario().getChannelByte() != 28)) {
				if (SdkLog.debug) SdkLog.logNewsLoader("自动加载新闻列表页相关字段和详情页相关扩展字段");
				params.markAsCached();
			}

		} else if (params.getScenario().getChannelByte() == 65
				|| params.isDetailShown()) {
			params.markAsCached();
		}

		params.setTag(String.valueOf(System.currentTimeMillis()));

		ONewsResponse response = requestList(params);

		// Runs before storage, so the forced "0" is what insertNewsBatch or refreshNewsBatch
		// receive and what result.pending later reads.
		if (!params.isFirstLoad()) {
			// Non-refresh loads force the reset flag to "0" before storing, so storage never sees
			// the server's value for them.
			response.getHeader().setReset("0");
		}

		if (params.autoInsert) {
			if (params.isForceRefresh()) {
				NewsStorage.getInstance().refreshNewsBatch(response, params);
			} else {
				NewsStorage.getInstance().insertNewsBatch(response, params);
			}
		}

		// Applies only when appended was filled (network-only on wifi or 4G) and the server list
		// is null or empty; the preloaded items then become the response list and are marked
		// shown.
		if (params.isNetworkNeeded() && appended != null && !appended.isEmpty()
				&& (response.getNewsList() == null || response.getNewsList().isEmpty())) {
			response.setNewsList(appended);
			purgeStale(appended, params.getScenario());
			result.setLoaded(true);
		}

		result.setPayload(response);
		result.setSource(response.getHeader());
		// The built URL is kept as the result key only when the total-check setting is on.
		if (AppSettings.getInstance().isTotalCheckEnabled()) {
			result.setKey(params.getRequest().buildUrl());
		}

		result.pending = response.getHeader().isReset();
		if (SdkLog.debug) SdkLog.logNewsLoaderWithLevel(result + "", Log.VERBOSE);
		return result;
	}

	/**
	 * Marks each item whose XShow is not 1 as shown in storage for the scenario, one storage call
	 * per item; null or empty lists are ignored.
	 */
	private static void purgeStale(List<NewsItem> news, ONewsScenario scenario) {
		if (news == null || news.isEmpty())
			return;

		for (NewsItem item : news) {
			if (item.getXShow() == 1)
				continue;

			NewsStorage.getInstance().markShown(scenario, item.getContentId());
		}
	}

	/**
	 * Loads up to 200 unshown items and keeps those whose XLtime equals, ignoring case, the last
	 * item's XLtime. Times [a, b, b] keep the two b items. An empty or null storage answer gives
	 * null, not an empty list.
	 */
	private static List<NewsItem> filterLatestGroup(ONewsScenario scenario) {
		List<NewsItem> entities = NewsStorage.getInstance()
				.queryUnshownNews(scenario, 200);

		List<NewsItem> appended = null;
		if (entities == null || entities.isEmpty()) {
			appended = null;
		} else {
			appended = new ArrayList<NewsItem>();
			int count = entities.size();
			String lastLtime = entities.get(count - 1).getXLtime();
			for (int i = 0; i < count; i++) {
				NewsItem item = entities.get(i);
				if (item.getXLtime().equalsIgnoreCase(lastLtime)) {
					appended.add(item);
				}
			}
		}

		return appended;
	}

	public static ONewsResponse requestList(RemoteLoad request) {
		return NewsApi.getInstance().requestScenario(request.getScenario(),
				request.getRequest());
	}

	/**
	 * Plain server fetch with no cache read and no storage write: offline gives markOffline,
	 * otherwise the response and its header are returned.
	 */
	public static LoadResult fetchFromServer(RelatedLoad params) {
		LoadResult result = new LoadResult();
		result.setScenario(params.getScenario());

		NetworkType type = NetworkType.detectNetwork(OnewsManager.INSTAMCE.getContext());

		if (SdkLog.debug) SdkLog.logNewsLoader("[从服务端获取新闻] 网络: " + type);

		if (type == NetworkType.NO) {
			if (SdkLog.debug) SdkLog.logNewsLoader("#再见,没有网络#");
			result = new LoadResult().markOffline();
			return result;
		}

		ONewsResponse response = requestFeed(params);
		result.setPayload(response);
		result.setSource(response.getHeader());

		if (SdkLog.debug) SdkLog.logNewsLoaderWithLevel(result + "", Log.VERBOSE);
		return result;

	}

	public static ONewsResponse requestFeed(RelatedLoad params) {
		return NewsApi.getInstance().requestScenario(params.getScenario(),
				params.getRequest());
	}

	/**
	 * Reads items whose parent cid equals the cache key; no sticky list is merged and nothing is
	 * marked shown.
	 */
	public static CacheResult loadCachedPage(CachedQuery params) {
		if (SdkLog.debug) SdkLog.logNewsLoader("[从缓存获取新闻]");
		if (SdkLog.debug) SdkLog.logNewsLoaderWithLevel(params + "", Log.VERBOSE);

		List<NewsItem> entities = NewsStorage.getInstance().queryByParentCid(
				params.getScenario(), params.getCacheKey());

		CacheResult result = CacheResult.merge(entities, null);
		result.setScenario(params.getScenario());

		if (SdkLog.debug) SdkLog.logNewsLoaderWithLevel(result + "", Log.VERBOSE);
		return result;
	}

	/**
	 * Before requesting, the url field is set to the last update time of the first stored item
	 * under the title, or "0" when nothing is stored. With allowCache, forceRefresh saves through
	 * asyncSaveWithTag, otherwise saveNewsForScenario, both keyed by the title.
	 */
	public static LoadResult fetchPageFromServer(RemoteLoader params) {

		LoadResult result = new LoadResult();
		result.setScenario(params.getScenario());

		NetworkType type = NetworkType.detectNetwork(OnewsManager.INSTAMCE.getContext());

		if (SdkLog.debug) SdkLog.logNewsLoader("[从服务端获取新闻] 网络: " + type);

		if (type == NetworkType.NO) {
			if (SdkLog.debug) SdkLog.logNewsLoader("#再见,没有网络#");
			result = new LoadResult().markOffline();
			return result;
		}

		List<NewsItem> cached = NewsStorage.getInstance().queryByParentCid(
				params.getScenario(), params.getTitle());

		if (cached == null || cached.isEmpty()) {
			params.setUrl("0");
		} else {
			params.setUrl(cached.get(0).getLastUpdateTime());
		}

		params.setTag(String.valueOf(System.currentTimeMillis()));

		ONewsResponse response = requestPage(params);

		if (params.allowCache) {
			if (params.isForceRefresh()) {
				NewsStorage.getInstance().asyncSaveWithTag(response,
						params.getTitle());
			} else {
				NewsStorage.getInstance().saveNewsForScenario(response,
						params.getTitle());
			}
		}
		result.setPayload(response);
		result.setSource(response.getHeader());

		if (SdkLog.debug) SdkLog.logNewsLoaderWithLevel(result + "", Log.VERBOSE);
		return result;
	}

	private static ONewsResponse requestPage(RemoteLoader request) {
		return NewsApi.getInstance().requestScenario(
				request.getScenario(), request.getRequest());
	}

	/**
	 * Fetches from the server only; storage is not read on this path, and offline gives
	 * markOffline.
	 */
	public static LoadResult fetchLocalStorage(SimpleRemoteLoad params) {

		LoadResult result = new LoadResult();
		result.setScenario(params.getScenario());

		NetworkType type = NetworkType.detectNetwork(OnewsManager.INSTAMCE.getContext());

		if (SdkLog.debug) SdkLog.logNewsLoader("[从服务端获取新闻] 网络: " + type);

		if (type == NetworkType.NO) {
			if (SdkLog.debug) SdkLog.logNewsLoader("#再见,没有网络#");
			result = new LoadResult().markOffline();
			return result;
		}

		params.setTag(String.valueOf(System.currentTimeMillis()));

		ONewsResponse response = requestStored(params);

		// allowCache only logs here. This path never writes the response to storage.
		if (params.allowCache) {
			if (SdkLog.debug) SdkLog.logNewsLoader("[本地存储]");
		}
		result.setPayload(response);
		result.setSource(response.getHeader());

		//save open_cms_info
		if (null != response.getHeader()
				&& null != response.getHeader().getExtraChannel()
				&& null != response.getNewsList()) {
			// Serialized once and copied into every item whose open-cms JSON is null or empty;
			// items that already carry a value keep it.
			String open_cms_info = response.getHeader().getExtraChannel().toJson();
			for (NewsItem newsItem : (List<NewsItem>) response.getNewsList()) {
				if (null == newsItem.getOpenCmsInfoJson() || TextUtils.isEmpty(newsItem.getOpenCmsInfoJson())) {
					newsItem.setOpenCmsInfo(open_cms_info);
				}
			}
		}

		if (SdkLog.debug) SdkLog.logNewsLoaderWithLevel(result + "", Log.VERBOSE);
		return result;
	}

	public static ONewsResponse requestStored(SimpleRemoteLoad request) {
		return NewsApi.getInstance().requestScenario(
				request.getScenario(), request.getRequest());
	}

	/**
	 * Pages stored children under the keyword using the request's offset and limit, merged with an
	 * empty second list rather than null.
	 */
	public static CacheResult loadCachedLatest(CacheQueryParams params) {

		if (SdkLog.debug) SdkLog.logNewsLoader("[从缓存获取新闻]");
		if (SdkLog.debug) SdkLog.logNewsLoaderWithLevel(params + "", Log.VERBOSE);

		List<NewsItem> entities = NewsStorage.getInstance().queryChildren(
				params.getScenario(), params.getKeyword(), params.offset,
				params.limit);

		CacheResult result = CacheResult.merge(entities, new ArrayList<NewsItem>());
		result.setScenario(params.getScenario());

		if (SdkLog.debug) SdkLog.logNewsLoaderWithLevel(result + "", Log.VERBOSE);
		return result;
	}

	/**
	 * Non-update actions return stored children under the url suffix when any exist, with the
	 * stored header as source. Otherwise the request takes its limit from the header's count and
	 * its url suffix from the header's update time. The response items are then stamped and
	 * optionally stored.
	 */
	public static LoadResult refreshFromServer(RemoteLoadAction params) {

		LoadResult result = new LoadResult();
		result.setScenario(params.getScenario());

		NetworkType type = NetworkType.detectNetwork(OnewsManager.INSTAMCE.getContext());

		if (SdkLog.debug) SdkLog.logNewsLoader("[从服务端获取新闻] 网络: " + type);

		if (type == NetworkType.NO) {
			if (SdkLog.debug) SdkLog.logNewsLoader("#再见,没有网络#");
			result = new LoadResult().markOffline();
			return result;
		}

		NewsResponseHeader header = NewsStorage.getInstance().queryHeader(
				params.getScenario());
		if (!params.isUpdateAction()) {
			List<NewsItem> cached = NewsStorage.getInstance().queryChildren(
					params.getScenario(), params.getUrlSuffix(),
					params.start, params.limit);
			if (cached != null && !cached.isEmpty()) {
				result.setItems(cached);
				result.setSource(header);

				if (SdkLog.debug) SdkLog.logNewsLoaderWithLevel(
						"* 从缓存中获得 : " + cached.size(), Log.VERBOSE);
				return result;
			}
		}
		// The stored header is dereferenced without a null check, so this path requires a header
		// already stored for the scenario.
		params.setLimit(header.getCount());
		params.setUrlSuffix(header.getUpdateTime() + "");
		params.setTag(String.valueOf(System.currentTimeMillis()));
		ONewsResponse response = requestRefresh(params);
		// Stamping runs before storage, so stored items carry the new parent cid; a stored update
		// time of 1000 gives every item parent cid "1000", independent of the response's own
		// update time.
		stampItems(response, params.getUrlSuffix(), response.getNewsList());
		if (params.autoInsert) {
			if (params.isForceRefresh()) {
				NewsStorage.getInstance().refreshNewsBatch(response, params);
			} else {
				NewsStorage.getInstance().insertNewsBatch(response, params);
			}
		}

		result.setPayload(response);
		result.setSource(response.getHeader());

		if (SdkLog.debug) SdkLog.logNewsLoaderWithLevel(result + "", Log.VERBOSE);
		return result;
	}

	/**
	 * Writes the same three values into each item: parent cid, the response header count as
	 * earliest time, and the response update time, both as strings; a null list is ignored.
	 */
	private static void stampItems(ONewsResponse response, String parentCid,
								   List<NewsItem> items) {
		if (items == null)
			return;

		for (NewsItem item : items) {
			item.setParentCid(parentCid);
			item.setEarliestTime(response.getHeader().getCount() + "");
			item.setLastUpdateTime(response.getHeader().getUpdateTime() + "");
		}
	}

	private static ONewsResponse requestRefresh(RemoteLoadAction request) {
		return NewsApi.getInstance().requestScenario(request.getScenario(),
				request.getRequest());
	}

	@Override
	public String toString() {
		return super.toString();
	}

}
