/*
 * Updates the stored record of the fragment's news under its scenario, and posts the
 * remove-bookmark event only when the returned count is positive.
 */
package com.cmcm.onews.fragment;

import com.cmcm.onews.event.EventPoster;
import com.cmcm.onews.storage.NewsStorage;

class SaveNewsTask implements Runnable {
    final NewsOnePageVideoFragment fragment;

    SaveNewsTask(NewsOnePageVideoFragment newsOnePageVideoFragment) {
        this.fragment = newsOnePageVideoFragment;
    }

    @Override
    public void run() {
        if (NewsStorage.getInstance().updateRecord(this.fragment.mONews, this.fragment.mScenario) > 0) {
            EventPoster.postRemoveBookmark();
        }
    }
}
