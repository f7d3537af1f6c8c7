/*
 * Defers NewsOnePageDetailFragment.doBbcReport() to whatever runs this Runnable; it holds no other
 * state.
 */
package com.cmcm.onews.fragment;

class BbcReportRunnable implements Runnable {
    final NewsOnePageDetailFragment fragment;

    BbcReportRunnable(NewsOnePageDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.doBbcReport();
    }
}
