/*
 * Waits for the subscribe guide view to get a width, then centres it horizontally on offsetX and
 * unregisters itself.
 */
package com.cmcm.onews.fragment;

import android.view.ViewTreeObserver;

class GuideLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final int offsetX;
    final NewsFragment owner;

    GuideLayoutListener(NewsFragment newsFragment, int i) {
        owner = newsFragment;
        offsetX = i;
    }

    @Override
    public void onGlobalLayout() {
        // A width of 0 means the view is not measured yet. The listener stays registered and tries
        // again on the next layout pass.
        if (owner.mSubscribeGuideView.getWidth() != 0) {
            // This centres the view on offsetX. With offsetX 300 and width 101, the integer
            // division gives 50, so translationX is 250.
            owner.mSubscribeGuideView.setTranslationX((float) (offsetX - (owner.mSubscribeGuideView.getWidth() / 2)));
            owner.mSubscribeGuideView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
    }
}
