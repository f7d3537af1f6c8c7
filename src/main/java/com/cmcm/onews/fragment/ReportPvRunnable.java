/*
 * Reports a page view for the detail fragment at most once. mIsReportPV guards repeat runs, and it
 * is set even when the lock-screen case skips the report, so later runs never send one.
 */
package com.cmcm.onews.fragment;

import com.cmcm.onews.dislike.ReportPv;
import com.cmcm.onews.ui.NewsOnePageDetailActivity;

class ReportPvRunnable implements Runnable {
    final NewsOnePageDetailFragment fragment;

    ReportPvRunnable(NewsOnePageDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (!fragment.mIsReportPV) {
            if (!fragment.isFromLockScreenOnlyForDetail()) {
                new ReportPv().setType("pv").setSource("4").setValue(NewsOnePageDetailActivity.getReportType(fragment.mONews)).report();
            }
            fragment.mIsReportPV = true;
        }
    }
}
