/*
 * Click handler that sets the comment source to 1 before calling onCommentInputClick, so the
 * source is in place when that call runs.
 */
package com.cmcm.onews.ui;

import android.view.View;

class FavoriteClickListener implements View.OnClickListener {
    final NewsOnePageDetailActivity activity;

    FavoriteClickListener(NewsOnePageDetailActivity activity2) {
        activity = activity2;
    }

    @Override public void onClick(View view) {
        activity.setCommentSource(1);
        activity.onCommentInputClick();
    }
}
