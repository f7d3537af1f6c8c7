/*
 * Click handler on the YouTube error screen that calls onPlay on the fragment's
 * mOnLanScapeListener. Nothing happens if that listener is unset.
 */
package com.cmcm.onews.ui.widget;

import android.view.View;

class YouTubeErrorReloadClickListener implements View.OnClickListener {
    final YouTubeErrorHandler handler;

    YouTubeErrorReloadClickListener(YouTubeErrorHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View view) {
        if (this.handler.owner.fragment.mOnLanScapeListener != null) {
            this.handler.owner.fragment.mOnLanScapeListener.onPlay();
        }
    }
}
