package com.cmcm.onews.ui;

import android.view.KeyEvent;
import android.view.View;

class VideoKeyListener implements View.OnKeyListener {
    final NewsVideoActivity activity;

    VideoKeyListener(NewsVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if ((keyCode == 4) || (keyCode == 111) || (keyCode == 82)) {
            return false;
        }
        return activity.rootView.dispatchKeyEvent(event);
    }
}
