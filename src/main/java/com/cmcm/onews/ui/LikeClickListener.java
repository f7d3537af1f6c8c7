/*
 * Click handler that opens the item picker only once isDetailReady reports the detail content
 * ready; clicks before that do nothing.
 */
package com.cmcm.onews.ui;

import android.view.View;

class LikeClickListener implements View.OnClickListener {
    final NewsOnePageDetailActivity activity;

    LikeClickListener(NewsOnePageDetailActivity activity2) {
        activity = activity2;
    }

    @Override public void onClick(View view) {
        if (activity.isDetailReady()) {
            activity.showItemPicker();
        }
    }
}
