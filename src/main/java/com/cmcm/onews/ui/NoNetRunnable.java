package com.cmcm.onews.ui;

class NoNetRunnable implements Runnable {
    final NewsOnePageDetailActivity activity;

    NoNetRunnable(NewsOnePageDetailActivity activity2) {
        activity = activity2;
    }

    /**
     * Ends a retry: the no-network view shows its message again and the content stays hidden.
     */
    @Override public void run() {
        activity.onRetryFailed();
    }
}
