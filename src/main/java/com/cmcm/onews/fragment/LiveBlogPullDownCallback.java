/*
 * Fetch callbacks for a live-blog pull-down: isPullDown marks the load as running, and each item
 * result goes to putLoadDown.
 */
package com.cmcm.onews.fragment;

import com.cmcm.onews.fetch.FetchRequest;
import com.cmcm.onews.fetch.NewsFetchTask;
import com.cmcm.onews.fetch.NewsResult;

class LiveBlogPullDownCallback extends NewsFetchTask
{
		final NewsLiveBlogFragment fragment;
		LiveBlogPullDownCallback(NewsLiveBlogFragment fragment) {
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
            // The flag is cleared when a result arrives and before putLoadDown runs, so the
            // fragment already sees the load as done while it handles the result.
            fragment.isPullDown = false;
            fragment.putLoadDown(result);
        }
	}
