/*
 * Listener for the bar's scroll-down animation that clears the activity's barAnimated flag when
 * the animation ends or is cancelled, so the flag does not stay set after the animation stops.
 */
package com.cmcm.onews.ui;

import android.animation.Animator;

class ScrollDownAnimListener implements Animator.AnimatorListener {
    final NewsOnePageDetailActivity activity;

    ScrollDownAnimListener(NewsOnePageDetailActivity activity2) {
        activity = activity2;
    }

    @Override public void onAnimationStart(Animator animator) {
    }

    @Override public void onAnimationEnd(Animator animator) {
        // Start and repeat leave the flag unchanged.
        activity.barAnimated = false;
    }

    @Override public void onAnimationCancel(Animator animator) {
        activity.barAnimated = false;
    }

    @Override public void onAnimationRepeat(Animator animator) {
    }
}
