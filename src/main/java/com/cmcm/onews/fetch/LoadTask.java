/*
 * Loads news details for a batch of id collectors on a background thread, choosing a path per
 * collector by its type. Type two only fetches from the server. Type three first adds stored ids
 * for the page, then fetches, and unless the collector is still loading it updates stored bodies,
 * posts an event and prefetches images. Any other type reads the first id from storage and goes to
 * the server only when no stored body exists. Each result is merged into one FetchResponse that
 * records the total elapsed time and is logged.
 */
package com.cmcm.onews.fetch;

import android.text.TextUtils;

import com.android.volley.Request;
import com.cmcm.onews.bitmapcache.ImageDownloader;
import com.cmcm.onews.event.EventPoster;
import com.cmcm.onews.http.NewsApi;
import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsResponse;
import com.cmcm.onews.sdk.OnewsManager;
import com.cmcm.onews.sdk.SdkLog;
import com.cmcm.onews.storage.NewsStorage;
import com.cmcm.onews.util.NetworkUtils;

import java.util.Arrays;
import java.util.List;

// 加载任务
public class LoadTask extends AsyncLoadTask {
	@Override
	protected Object doInBackground(Object... params) {
		// Callers hand in one collector as well as an array of them.
		return loadRequests(Arrays.copyOf(params, params.length, NewsIdCollector[].class));
	}
	
	protected LoadResult loadRequests(NewsIdCollector... queries) {
		long start = System.currentTimeMillis();	
		
		FetchResponse resp = new FetchResponse();
		for (NewsIdCollector query : queries) {
			LoadResult result;

			if (query.isTypeTwo()){
				result = fetchCached(query);
				
				resp.mergeFrom(result);
				logResult(result);
			}else if(query.isTypeThree()){
				result = fetchRemote(query);
				
				resp.mergeFrom(result);
				logResult(result);
			}else{
				// Other types need at least one id, since get(0) is read without a size check. A
				// stored item counts only if its body text is non-empty.
				List<NewsItem> newsItems = NewsStorage.getInstance().queryNewsById(query.getScenario(), (String) query.getNewsIds().get(0));
				if(newsItems.size()>0 &&!TextUtils.isEmpty(newsItems.get(0).getBody())){
					ONewsResponse resp2 = new ONewsResponse();
					resp2.setNewsList(newsItems);
					// Built without setPayload, so this result's own item list stays empty and
					// getCount reports 0 while the payload holds the stored items.
					result = new LoadResult();
					result.setScenario(query.getScenario());
					result.payload = resp2;
					
					resp.mergeFrom(result);
					logResult(result);
				}else{
					result = fetchNews(query);
					
					resp.mergeFrom(result);
					logResult(result);	
				}	
			}
		}	
		
		resp.setTimestamp(System.currentTimeMillis() - start);
		logSummary(resp);
		
		// The merged response is only logged; callers always get null.
		return null;
	}
	
	public LoadResult fetchNews(NewsIdCollector request) {
		// Without Wi-Fi or mobile data no request is made, and the result has status 3 and no
		// payload.
		if(!NetworkUtils.isWifiOrMobileConnected(OnewsManager.INSTAMCE.getContext())){
			return new LoadResult().markOffline();
		}else{
			long ms = System.currentTimeMillis();	
			ONewsResponse resp = null;
			List<String> newsIds = request.getNewsIds();
			
			if(null!=newsIds&&!newsIds.isEmpty()){
				// All ids go in one request joined by commas; for example, [a, b] becomes "a,b".
				resp = NewsApi.getInstance().requestDetail(TextUtils.join(",", newsIds), request.getScenario());
				
				// A normal fetch only fills in bodies of news already stored, while a forced
				// refresh saves the whole response asynchronously. In both cases the list is then
				// posted as an event for the scenario.
				if(!request.isForceRefresh()){
					NewsStorage.getInstance().updateBodies(resp);
				}else{
					NewsStorage.getInstance().asyncSaveNews(resp);
				}
				EventPoster.postNewsList(request.getScenario(), resp.getNewsList());
			}
			
			if(SdkLog.debug) SdkLog.logNewsLoader(""+(resp!=null?resp.toString():""));
			LoadResult result = new LoadResult();
			result.setPayload(resp);
			
			recordElapsed(System.currentTimeMillis() - ms);
			
			return result;
		}
	}
	
	public LoadResult fetchRemote(NewsIdCollector request) {
		if(!NetworkUtils.isWifiOrMobileConnected(OnewsManager.INSTAMCE.getContext())){
			return new LoadResult().markOffline();
		}else{
			long ms = System.currentTimeMillis();			
			// Stored ids for this scenario and page are appended before the request, so the server
			// call covers them alongside the ids the caller gave.
			request.addNewsIds(NewsStorage.getInstance().queryBodyLimit(request.getScenario(), request.getPage()));
			ONewsResponse resp = null;
			List<String> newsIds = request.getNewsIds();
			
			if(null!=newsIds&&!newsIds.isEmpty()){
				resp = NewsApi.getInstance().requestDetail(TextUtils.join(",", newsIds), request.getScenario());
				
				// While the collector is loading, the response is returned without touching
				// storage, events or images.
				if(!request.isLoading()){
					NewsStorage.getInstance().updateBodies(resp);
					EventPoster.postNewsList(request.getScenario(), resp.getNewsList());
				
					prefetchImages(resp);
				}
			}
			
			if(SdkLog.debug) SdkLog.logNewsLoader(""+(resp!=null?resp.toString():""));
			LoadResult result = new LoadResult();
			result.setPayload(resp);
			
			recordElapsed(System.currentTimeMillis() - ms);
			
			return result;
		}
	}

	
	/**
	 * Sends the same request as fetchNews but writes nothing to storage and posts no event; the
	 * caller only gets the payload.
	 */
	private LoadResult fetchCached(NewsIdCollector request) {
		if(!NetworkUtils.isWifiOrMobileConnected(OnewsManager.INSTAMCE.getContext())){
			return new LoadResult().markOffline();
		}else{
			long ms = System.currentTimeMillis();	
			ONewsResponse resp = null;
			List<String> newsIds = request.getNewsIds();
			
			if(null!=newsIds&&!newsIds.isEmpty()){
				resp = NewsApi.getInstance().requestDetail(TextUtils.join(",", newsIds), request.getScenario());
			}
			
			if(SdkLog.debug) SdkLog.logNewsLoader(""+(resp!=null?resp.toString():""));
			LoadResult result = new LoadResult();
			result.setPayload(resp);
			
			recordElapsed(System.currentTimeMillis() - ms);
			
			return result;
		}
	}

	private void recordElapsed(long elapsed) {}

	private void prefetchImages(ONewsResponse resp) {
		if (resp != null) {
			List<NewsItem> items = resp.getNewsList();
			if (items != null && !items.isEmpty()) {
				// Images are queued at low priority so they do not compete with other requests.
				ImageDownloader.getInstance().downloadImages(items, Request.Priority.LOW);
			}
		}
	}
	
	protected void logResult(LoadResult result) {
		if(SdkLog.debug) SdkLog.logNewsLoader(" * DONE         : " + result);
	}
	
	protected void logSummary(FetchResponse resp) {
		if(SdkLog.debug) SdkLog.logNewsLoader(" * FINISCHED    : ");
	}
}
