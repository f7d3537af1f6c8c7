/*
 * Click handler that asks the detail activity to show its InstaView guide; the clicked view is not
 * used.
 */
package com.cmcm.onews.ui;

import android.view.View;

class FavoriteClickHandler implements View.OnClickListener {
    final NewsOnePageDetailActivity activity;

    FavoriteClickHandler(NewsOnePageDetailActivity activity2) {
        activity = activity2;
    }

    @Override public void onClick(View view) {
        activity.showInstaViewGuide();
    }
}
