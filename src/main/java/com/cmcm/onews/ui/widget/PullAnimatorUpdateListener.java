/*
 * Per-frame listener that copies the animator's current float into owner.animStartY and then calls
 * owner.toastCallback.tryRun, passing true only on the frame whose animated fraction is exactly
 * 1.0.
 */
package com.cmcm.onews.ui.widget;

import android.animation.ValueAnimator;

class PullAnimatorUpdateListener implements android.animation.ValueAnimator.AnimatorUpdateListener {

    final CmPullToFreshView owner;

    PullAnimatorUpdateListener(CmPullToFreshView owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueanimator)
    {

            owner.animStartY = ((Float)valueanimator.getAnimatedValue()).floatValue();
            owner.toastCallback.tryRun(valueanimator.getAnimatedFraction() == 1.0F);

    }
}
