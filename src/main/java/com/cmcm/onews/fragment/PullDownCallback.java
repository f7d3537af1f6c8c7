/*
 * Fetch callbacks for a news-list pull-down: isPullDown is set at load start, and each item result
 * goes to putLoadDown.
 */
package com.cmcm.onews.fragment;

import com.cmcm.onews.fetch.FetchRequest;
import com.cmcm.onews.fetch.NewsFetchTask;
import com.cmcm.onews.fetch.NewsResult;

class PullDownCallback extends NewsFetchTask {
		final NewsListFragment fragment;
		PullDownCallback(NewsListFragment fragment) {
			this.fragment=fragment;
		}

        @Override
        protected void onLoadStart() {
            super.onLoadStart();
            fragment.isPullDown = true;
        }

        @Override
        protected void onItemResult(FetchRequest task, NewsResult result) {
            super.onItemResult(task, result);
            // The flag is cleared on each item result, ahead of putLoadDown, and not when the
            // fetch finishes.
            fragment.isPullDown = false;
            fragment.putLoadDown(result);
        }
	}
