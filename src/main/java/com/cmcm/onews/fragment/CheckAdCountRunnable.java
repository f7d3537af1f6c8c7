/*
 * Updates the stored record for the fragment's current news and scenario through NewsStorage, then
 * posts a remove-bookmark event when the returned count is positive.
 */
package com.cmcm.onews.fragment;

import com.cmcm.onews.event.EventPoster;
import com.cmcm.onews.storage.NewsStorage;

class CheckAdCountRunnable implements Runnable {
    final NewsOnePageDetailFragment fragment;

    CheckAdCountRunnable(NewsOnePageDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        int line = NewsStorage.getInstance().updateRecord(fragment.mONews, fragment.mScenario);
        // A count of zero or less posts nothing.
        if (line > 0) {
            EventPoster.postRemoveBookmark();
        }
    }
}
