/*
 * Run on the UI thread by DelayedTaskRunnable, it shows the favorite state read after the toggle,
 * unless the task's activity is finishing.
 */
package com.cmcm.onews.ui;

class PostResultRunnable implements Runnable {
    final DelayedTaskRunnable task;
    final boolean isFavorite;

    PostResultRunnable(DelayedTaskRunnable taskRunnable, boolean z) {
        task = taskRunnable;
        isFavorite = z;
    }

    @Override public void run() {
        if (!task.activity.isFinishing()) {
            task.activity.updateFavoriteIcon(isFavorite);
        }
    }
}
