/*
 * Click handler on the no-network screen that calls loadVideo on the fragment held by the
 * VideoPlayerStateListener.
 */
package com.cmcm.onews.ui.widget;

import android.view.View;

class NoNetRetryClickListener implements View.OnClickListener {
    final VideoPlayerStateListener listener;

    NoNetRetryClickListener(VideoPlayerStateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        this.listener.fragment.loadVideo();
    }
}
