/*
 * Fetch callbacks for a live-blog pull-up that match the pull-down ones but use isPullUp and
 * putLoadUp.
 */
package com.cmcm.onews.fragment;

import com.cmcm.onews.fetch.FetchRequest;
import com.cmcm.onews.fetch.NewsFetchTask;
import com.cmcm.onews.fetch.NewsResult;

class LiveBlogPullUpCallback extends NewsFetchTask
{
		final NewsLiveBlogFragment fragment;
		LiveBlogPullUpCallback(NewsLiveBlogFragment fragment) {
			this.fragment=fragment;
		}
		@Override
        protected void onLoadStart() {
            super.onLoadStart();
            fragment.isPullUp = true;
        }

        @Override
        protected void onItemResult(FetchRequest task, NewsResult result) {
            super.onItemResult(task, result);
            // isPullUp is already false when putLoadUp handles the result; no onFinish override
            // clears it.
            fragment.isPullUp = false;
            fragment.putLoadUp(result);
        }
	}
