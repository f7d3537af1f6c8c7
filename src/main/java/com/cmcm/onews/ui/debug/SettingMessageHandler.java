/*
 * Handles lookup results carried as a LoadResult in msg.obj: for what 0 the first news item is
 * opened through OnewsManager with a related-content bundle, for what 1 it is opened as video, and
 * any other what is ignored.
 */
package com.cmcm.onews.ui.debug;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.cmcm.onews.fetch.LoadResult;
import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.sdk.OnewsManager;

import java.util.List;

class SettingMessageHandler extends Handler {

	final NewsDebugSettingActivity activity;

	SettingMessageHandler(NewsDebugSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			LoadResult res = (LoadResult) msg.obj;
			// A null result, null payload, null list or empty list all end in the same not-found
			// toast, and nothing is opened.
			if (res != null && res.payload != null) {
				List<NewsItem> items = res.payload.getNewsList();
				if (items != null && !items.isEmpty()) {
					Bundle bundle = new Bundle();
					// The bundle carries the first item's own content ID under :related_contentid.
					bundle.putString(":related_contentid",
							items.get(0).getContentId());
					OnewsManager.INSTAMCE.openNewsWithBundle(activity,
							activity.scenario, items.get(0),
							55, bundle);
				} else {
					activity.showToast("暂未找到对应的新闻");
				}
			} else {
				activity.showToast("暂未找到对应的新闻");
			}
			break;
		case 1:
			LoadResult result = (LoadResult) msg.obj;
			if (result != null && result.payload != null) {
				List<NewsItem> newsItems = result.payload.getNewsList();
				if (newsItems != null && !newsItems.isEmpty()) {
					activity.openVideo(activity, newsItems.get(0),
							activity.scenario);
				} else {
					activity.showToast("暂未找到对应的新闻");
				}
			} else {
				activity.showToast("暂未找到对应的新闻");
			}
			break;
		}
	}
}
