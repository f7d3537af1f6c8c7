/*
 * Reports event 36 for the current news content id with an empty extra field and the fragment's
 * view source, then writes a tagged raw log line.
 */
package com.cmcm.onews.fragment;

import com.cmcm.onews.dislike.ReportHelper;
import com.cmcm.onews.sdk.SdkLog;

class ReportRelateAdRunnable implements Runnable {
    final NewsOnePageDetailFragment fragment;

    ReportRelateAdRunnable(NewsOnePageDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        ReportHelper.reportEvent(36, fragment.mONews.getContentId(), "", fragment.getViewSource());
        SdkLog.logRawWithTag("NewsOnePageDetailFragment", "report relate ad pos");
    }
}
