/*
 * Handles a remote search result in the result list fragment: it records the duration, reports the
 * search with a hit count, shows the data and logs the result count. Results that are not
 * LoadResult are ignored.
 */
package com.cmcm.onews.fragment;

import com.cmcm.onews.fetch.LoadResult;
import com.cmcm.onews.fetch.NewsResult;
import com.cmcm.onews.sdk.SdkLog;

import java.util.List;

class LoadRemoteResultRunnable implements Runnable {
    final NewsResultListFragment fragment;
    final NewsResult result;
    final List channels;

    LoadRemoteResultRunnable(NewsResultListFragment fragment, NewsResult result, List channels) {
        this.fragment = fragment;
        this.result = result;
        this.channels = channels;
    }

    @Override
    public void run() {
        if (result instanceof LoadResult) {
            // The channel list must be non-null here, because its size is read before any check.
            fragment.cacheDuration(channels.size());
            // The count starts as the number of received channels. A result source replaces it
            // with the source's total count, so a page of 10 from a total of 57 reports "57".
            int count = channels.size();
            if (result != null && result
                    .getSource() != null) {
                count = result.getSource()
                        .getTotalCount();
            }
            fragment.reportAlgorithmSearch(fragment.mKeywords, String.valueOf(count));
            fragment.showLoadRemoteData(result, channels);
            SdkLog.logNewsSearch("ONewsLoadResult_LOAD_REMOTE --> " + result.getCount());
        }
    }
}
