/*
 * Reports event 16 for the current news content id and view source, only when isShowAD() is true
 * at the moment the runnable runs.
 */
package com.cmcm.onews.fragment;

import com.cmcm.onews.dislike.ReportHelper;

class ShowAdRunnable implements Runnable {
    final NewsOnePageDetailFragment fragment;

    ShowAdRunnable(NewsOnePageDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.isShowAD()) {
            ReportHelper.reportEvent(16, fragment.mONews.getContentId(), "", fragment.getViewSource());
        }
    }
}
