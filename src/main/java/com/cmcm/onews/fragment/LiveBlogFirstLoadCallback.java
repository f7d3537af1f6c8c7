/*
 * Fetch callbacks for the live blog's first load: isPullDown is true from load start until finish,
 * and each item result goes to putLoadFirst.
 */
package com.cmcm.onews.fragment;

import com.cmcm.onews.fetch.FetchRequest;
import com.cmcm.onews.fetch.FetchResponse;
import com.cmcm.onews.fetch.NewsFetchTask;
import com.cmcm.onews.fetch.NewsResult;

class LiveBlogFirstLoadCallback extends NewsFetchTask
{
		final NewsLiveBlogFragment fragment;
		LiveBlogFirstLoadCallback(NewsLiveBlogFragment fragment) {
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
            fragment.putLoadFirst(result);
        }

        @Override
        protected void onFinish(FetchResponse response) {
            super.onFinish(response);
            // The flag is cleared in onFinish, after the results, unlike the pull-down callback,
            // which clears it on each result.
            fragment.isPullDown = false;
        }
	}
