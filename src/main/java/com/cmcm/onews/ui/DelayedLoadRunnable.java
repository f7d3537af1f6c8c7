package com.cmcm.onews.ui;

class DelayedLoadRunnable implements Runnable {
    final NewsOnePageDetailActivity activity;

    DelayedLoadRunnable(NewsOnePageDetailActivity activity2) {
        activity = activity2;
    }

    @Override
    public void run() {
        // Shows the guide dialog, which showTipDialog skips once the page is finishing.
        activity.showTipDialog();
    }
}
