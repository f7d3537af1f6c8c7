/*
 * Fetch callback for a news-list pull-up that only forwards each item result to putLoadUp. Unlike
 * the pull-down callback, it sets no progress flag.
 */
package com.cmcm.onews.fragment;

import com.cmcm.onews.fetch.FetchRequest;
import com.cmcm.onews.fetch.NewsFetchTask;
import com.cmcm.onews.fetch.NewsResult;

class PullUpCallback extends NewsFetchTask {
		final NewsListFragment fragment;
		PullUpCallback(NewsListFragment fragment) {
			this.fragment=fragment;
		}

		@Override
        protected void onItemResult(FetchRequest task, NewsResult result) {
            super.onItemResult(task, result);
            fragment.putLoadUp(result);
        }
	}
