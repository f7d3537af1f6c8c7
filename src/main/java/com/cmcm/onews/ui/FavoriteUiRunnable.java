/*
 * Posted to update the favorite icon with a state captured at construction; the update is skipped
 * once the activity is finishing, so a closing page's views are not touched.
 */
package com.cmcm.onews.ui;

class FavoriteUiRunnable implements Runnable {
    final NewsOnePageDetailActivity activity;
    final boolean isFavorite;

    FavoriteUiRunnable(NewsOnePageDetailActivity activity2, boolean z) {
        activity = activity2;
        isFavorite = z;
    }

    @Override public void run() {
        if (!activity.isFinishing()) {
            activity.updateFavoriteIcon(isFavorite);
        }
    }
}
