/*
 * Fetch task for the debug detail screen: each item result replaces the activity's newsList, and
 * only after that is empty message 2 sent to its uiHandler, so the handler reads the new list.
 */
package com.cmcm.onews.ui.debug;

import com.cmcm.onews.fetch.FetchRequest;
import com.cmcm.onews.fetch.NewsFetchTask;
import com.cmcm.onews.fetch.NewsResult;

class DetailResultCallback extends NewsFetchTask {

	final NewsDebugDetailResultActivity activity;

	DetailResultCallback(NewsDebugDetailResultActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onItemResult(FetchRequest request, NewsResult result) {
		super.onItemResult(request, result);
		activity.newsList = result.getItems();
		activity.uiHandler.sendEmptyMessage(2);
	}
}
