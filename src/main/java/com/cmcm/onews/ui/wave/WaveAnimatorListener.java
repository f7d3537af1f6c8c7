package com.cmcm.onews.ui.wave;

import android.animation.Animator;

class WaveAnimatorListener implements Animator.AnimatorListener {

    final RippleDrawer host;

    WaveAnimatorListener(RippleDrawer host) {
        this.host = host;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The fade-out starts only if the tap was not already handled. The invalidate below runs
        // in both cases.
        if (!host.handled) {
            host.startFadeOutAnimation(host.defaultDuration);
        }
        host.invalidator.invalidate(true);
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
