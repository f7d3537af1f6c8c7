/*
 * Drives the hide animation of the atlas chrome from an animator that runs from 0 to 1. The top
 * bar and the bottom layout are each offset by their own full height, in opposite directions,
 * while fading out together.
 */
package com.cmcm.onews.ui;

import android.animation.ValueAnimator;

class AtlasRevealListener implements ValueAnimator.AnimatorUpdateListener {
    final NewsSdkAltasActivity activity;

    AtlasRevealListener(NewsSdkAltasActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must produce Float values. For example, at 0.5 a 100px top bar is offset by
        // 50px and drawn at half opacity.
        float fraction = (Float) valueAnimator.getAnimatedValue();

        activity.topBar.setTranslationY(fraction * activity.topBar.getHeight());
        activity.topBar.setAlpha(1 - fraction);

        activity.bottomLayout.setTranslationY(-fraction * activity.bottomLayout.getHeight());
        activity.bottomLayout.setAlpha(1 - fraction);
    }
}
