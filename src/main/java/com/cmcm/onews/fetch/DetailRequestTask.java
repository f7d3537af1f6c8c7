/*
 * Background task that, for each id passed in, requests news content from the server and times the
 * request. It reports the outcome to the SDK adapter and hands the body or the error to the
 * adapter's store. A response whose ret field is 0 also clears the storage cache. Ids are handled
 * one after another, and empty ids are skipped.
 */
package com.cmcm.onews.fetch;

import android.text.TextUtils;

import com.cmcm.config.NetworkState;
import com.cmcm.onews.http.HttpHelper;
import com.cmcm.onews.http.HttpRequest;
import com.cmcm.onews.http.RequestParams;
import com.cmcm.onews.sdk.OnewsManager;
import com.cmcm.onews.sdk.SdkLog;
import com.cmcm.onews.storage.StorageHelper;
import com.cmcm.onews.timing.TimeCounter;

import org.json.JSONObject;

public class DetailRequestTask extends AsyncLoadTask {	
	@Override
	protected Object doInBackground(Object... params) {
		// The cast succeeds only when the runtime array is a String[].
		return requestDetail((String[])params);
	}

	// 请求News详情
	protected Integer requestDetail(final String... folIds) {
		for (String folId : folIds) {
			// 创建计数器
			TimeCounter counter = new TimeCounter("requestNewsDetail");
			// Started per id, so the value later sent with report or reportEvent covers only this
			// id's request.
			counter.setToNow();

			if(!TextUtils.isEmpty(folId)){
				// 创建请求参数
				RequestParams req = RequestParams.createContent();
				// The id is sent as the interest parameter of a content request.
				req.setInterest(folId);

				Exception error = null; boolean failed = false;
				
				// status stays -1 when the request throws before a status code is read, and that
				// -1 is what onError receives.
				int status = -1;
				String json = null;
				try {
					HttpRequest hr = HttpHelper.createGetRequest(req.buildUrl());
					if ((status = hr.getStatusCode()) == 200) {
						json = hr.getBody();
					} else {
						failed = true;
					}
					
					JSONObject js = new JSONObject(json);
					// Clearing happens before the store gets the JSON in onSuccess further down.
					if(0 == js.optInt("ret")){
						StorageHelper.getInstance(OnewsManager.INSTAMCE.getContext()).clearCache();
					}
				} catch (Exception e) {
					error = e;
					e.printStackTrace();
					failed = true;
				}
				
				// Any exception, including a body that is not valid JSON, leads here with its
				// message. The adapter and its store are each optional and skipped when null.
				if(failed){
					if(OnewsManager.INSTAMCE.getAdapter()!=null){
						OnewsManager.INSTAMCE.getAdapter().reportEvent(req.buildQueryUrl(), (int)counter.negateAndAddNow().getValue(), error == null ? null : error.getMessage(), NetworkState.getInstance(OnewsManager.INSTAMCE.getContext()).getNetworkKey());
						
						if(OnewsManager.INSTAMCE.getAdapter().getStore()!=null){
							OnewsManager.INSTAMCE.getAdapter().getStore().onError(req, error, status);
						}
					}
				}else{
					if(SdkLog.debug) SdkLog.logNewsDetail("[Request] " + req.buildUrl());
									
					if(OnewsManager.INSTAMCE.getAdapter()!=null){
						OnewsManager.INSTAMCE.getAdapter().report(req.buildQueryUrl(), (int)counter.negateAndAddNow().getValue(), NetworkState.getInstance(OnewsManager.INSTAMCE.getContext()).getNetworkKey());
						
						if(OnewsManager.INSTAMCE.getAdapter().getStore()!=null){
							OnewsManager.INSTAMCE.getAdapter().getStore().onSuccess(req, json);
						}
					}
				}
			}
		}
		// Always returns null; results reach the rest of the SDK only through the store callbacks.
		return null;
	}
	
	@Override
	public String toString() {
		return super.toString();
	}
}
