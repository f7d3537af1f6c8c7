/*
 * Animator listener that slides and fades the activity's top bar and bottom layout together.
 */
package com.cmcm.onews.ui;

import android.animation.ValueAnimator;

class HeaderAnimationListener implements ValueAnimator.AnimatorUpdateListener {

    final NewsSdkAltasActivity activity;

    HeaderAnimationListener(NewsSdkAltasActivity newssdkaltasactivity) {
        activity = newssdkaltasactivity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueanimator) {
        float f = ((Float) valueanimator.getAnimatedValue()).floatValue();
        // With f going from 0 to 1, at 0 the top bar is offset down by its own height and the
        // bottom layout up by its own, both transparent; e.g. f = 0.5 with a 100 px bar gives 50
        // px and alpha 0.5.
        activity.topBar.setTranslationY((float) activity.topBar.getHeight() * (1.0F - f));
        activity.topBar.setAlpha(f);
        activity.bottomLayout.setTranslationY((float) (-activity.bottomLayout.getHeight()) * (1.0F - f));
        activity.bottomLayout.setAlpha(f);
    }
}
