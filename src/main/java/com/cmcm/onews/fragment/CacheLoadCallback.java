/*
 * Fetch callbacks for the news fragment's first load. When the device is connected, onStart clears
 * the scenario cache and sets keepCache on the task if the day or evening hour boundary was
 * crossed since the stored update time, or if 12 hours have passed. During the load isPullDown is
 * set and each result goes to putLoadFirst. onFinish clears the flag and calls needFreshNews.
 */
package com.cmcm.onews.fragment;

import com.cmcm.onews.fetch.FetchRequest;
import com.cmcm.onews.fetch.FetchResponse;
import com.cmcm.onews.fetch.NewsFetchTask;
import com.cmcm.onews.fetch.NewsResult;
import com.cmcm.onews.model.NewsResponseHeader;
import com.cmcm.onews.storage.NewsStorage;
import com.cmcm.onews.util.NetworkUtils;

import java.util.Calendar;

class CacheLoadCallback extends NewsFetchTask {
		final NewsListFragment fragment;
		CacheLoadCallback(NewsListFragment fragment) {
			this.fragment=fragment;
		}
		@Override
        protected void onStart(final NewsFetchTask task) {
            super.onStart(task);
            // With no context, or no Wi-Fi or mobile connection, the cache is left untouched.
            if (fragment.getContext() == null || !NetworkUtils.isWifiOrMobileConnected(fragment.getContext())) {
                return;
            }

            NewsResponseHeader header = NewsStorage.getInstance().queryHeader(fragment.mScenario);
            if (header == null) {
                return;
            }

            // Only the hour of day is compared, so the date is ignored; the 12-hour test covers
            // gaps that span days.
            final long lastTime = header.getUpdateTime();
            Calendar calendar = Calendar.getInstance();
            Calendar current = Calendar.getInstance();

            calendar.setTimeInMillis(lastTime);
            int lastHour = calendar.get(Calendar.HOUR_OF_DAY);
            int currentHour = current.get(Calendar.HOUR_OF_DAY);
            // Drop the cache when a day/night boundary was crossed or it is older than 12 hours
            if (isDayStart(lastHour, currentHour) || isDayEnd(lastHour, currentHour) || current.getTimeInMillis() - lastTime > 43200000L) {
                NewsStorage.getInstance().clearScenarioCache(fragment.mScenario);
                fragment.writeToConsole("need pull remote\tcurrenthour\t" + currentHour + "\tlasthour\t" + lastHour + "\t" + (current.getTimeInMillis() - lastTime) / 1000 / 60 / 60 + "\t" + isDayStart(lastHour, currentHour) + "\t" + isDayEnd(lastHour, currentHour), 102);
                task.keepCache = true;
            }
        }
        /**
         * True when the last hour is below 5 or above 17 and the current hour is 5 to 16; a last
         * hour of exactly 5 or 17 never qualifies.
         */
        private boolean isDayStart(int lastHour, int currentHour) {
            if (lastHour < 5 || lastHour > 17) {
                if (currentHour >= 5 && currentHour < 17) {
                    return true;
                }
            }

            return false;
        }

        /**
         * True when the last hour is 6 to 16 and the current hour is 17 or later.
         */
        private boolean isDayEnd(int lastHour, int currentHour) {
            if (lastHour < 17 && lastHour > 5) {
                if (currentHour >= 17) {
                    return true;
                }
            }

            return false;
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
            fragment.isPullDown = false;
            // needFreshNews runs after isPullDown is cleared, whether or not a response arrived.
            fragment.needFreshNews();

            if (response != null) {
                fragment.writeToConsole("首次加载 缓存：\t" + response.isLoaded() + "\t 数目： " + response.getCount() + " \t耗时\t " + response.getTimestamp() + "ms", 102);
            }
        }
	}
