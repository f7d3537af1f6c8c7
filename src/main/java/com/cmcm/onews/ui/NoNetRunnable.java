package com.cmcm.onews.ui;

class NoNetRunnable implements Runnable {
    final NewsOnePageDetailActivity activity;

    NoNetRunnable(NewsOnePageDetailActivity activity2) {
        activity = activity2;
    }

    /**
     * Only hides the loading view; nothing else is reset.
     */
    @Override public void run() {
        activity.onRetryFailed();
    }
}
