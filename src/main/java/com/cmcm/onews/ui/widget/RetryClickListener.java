/*
 * Click listener that forwards a tap to the gif view's size listener onRetry, and does nothing
 * while that listener is null.
 */
package com.cmcm.onews.ui.widget;

import android.view.View;

class RetryClickListener implements View.OnClickListener {

    final GifPlayerListener owner;

    RetryClickListener(GifPlayerListener paramGifPlayerListener)
    {

        owner = paramGifPlayerListener;
    }

    @Override
    public void onClick(View view) {

        if (owner.gifView.sizeListener != null) {
            owner.gifView.sizeListener.onRetry();
        }

    }
}
