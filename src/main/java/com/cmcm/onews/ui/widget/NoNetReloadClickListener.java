/*
 * Click handler, reached through a VideoPlayerStateListener, that asks that listener's fragment to
 * load the video again.
 */
package com.cmcm.onews.ui.widget;

import android.view.View;

class NoNetReloadClickListener implements View.OnClickListener {
    final VideoPlayerStateListener listener;

    NoNetReloadClickListener(VideoPlayerStateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        this.listener.fragment.loadVideo();
    }
}
