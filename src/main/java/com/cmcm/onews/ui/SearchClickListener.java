/*
 * Click handler that sets the comment source to 2 before calling onCommentInputClick, so the
 * source is in place when that call runs.
 */
package com.cmcm.onews.ui;

import android.view.View;

class SearchClickListener implements View.OnClickListener {
    final NewsOnePageDetailActivity activity;

    SearchClickListener(NewsOnePageDetailActivity activity2) {
        activity = activity2;
    }

    @Override public void onClick(View view) {
        activity.setCommentSource(2);
        activity.onCommentInputClick();
    }
}
