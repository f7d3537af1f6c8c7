/*
 * Click handler on the YouTube error screen that forwards to mOnLanScapeListener.onPlay. A null
 * listener makes the click a no-op.
 */
package com.cmcm.onews.ui.widget;

import android.view.View;

class YouTubeErrorRetryClickListener implements View.OnClickListener {
    final YouTubeErrorHandler handler;

    YouTubeErrorRetryClickListener(YouTubeErrorHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View view) {
        if (this.handler.owner.fragment.mOnLanScapeListener != null) {
            this.handler.owner.fragment.mOnLanScapeListener.onPlay();
        }
    }
}
