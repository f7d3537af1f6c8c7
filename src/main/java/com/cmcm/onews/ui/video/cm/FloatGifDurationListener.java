/*
 * Forwards each progress position from the floating gif view to FloatGifPlayerManager as an
 * action-5 report for the card that is current when the callback fires.
 */
package com.cmcm.onews.ui.video.cm;

import com.cmcm.onews.ui.widget.ProgressListener;

class FloatGifDurationListener implements ProgressListener {
    final FloatGifPlayerManager manager;

    FloatGifDurationListener(FloatGifPlayerManager x0) {
        manager = x0;
    }

    @Override
    public void onProgress(int position) {
        String newsId = manager.item.getNews().getContentId();
        manager.sendEventWithValue((byte) 5, "", newsId, position);
    }
}
