/*
 * Opens the activity's item picker on a toolbar tap, without sending the action report that the
 * share button sends.
 */
package com.cmcm.onews.ui;

import android.view.View;

class VideoToolbarClickListener implements View.OnClickListener {
    final NewsOnePageVideoActivity activity;

    VideoToolbarClickListener(NewsOnePageVideoActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View paramView) {
        activity.showItemPicker();
    }
}
