package com.cmcm.onews.ui;

class DelayedTaskRunnable implements Runnable {
    final NewsOnePageDetailActivity activity;

    DelayedTaskRunnable(NewsOnePageDetailActivity activity2) {
        activity = activity2;
    }

    @Override public void run() {
        if (!activity.isFinishing()) {
            // Any exception is swallowed, and the favourite colour is then left as it was.
            try {
                activity.toggleFavorite();
                boolean result = activity.checkFavorite();
                // updateFavoriteIcon is run through runOnUiThread with the state read back after the
                // toggle.
                activity.runOnUiThread(new PostResultRunnable(this, result));
            } catch (Exception e) {
            }
        }
    }
}
