/*
 * Reacts to swipe callbacks on the slide activity. Once the swipe has fully opened, it finishes
 * the activity without a transition animation. While sliding on API 21 and later, it tints the
 * status bar by interpolating between two colors held in swipeConfig. State changes and close
 * callbacks are ignored.
 */
package com.cmcm.onews.ui;

import android.animation.ArgbEvaluator;
import android.annotation.TargetApi;
import android.os.Build;

import com.cmcm.onews.ui.swipe.SwipeListener;

class SlideStatusBarListener implements SwipeListener {
    private final ArgbEvaluator colorEvaluator;
    final NewsSlideActivity activity;

    SlideStatusBarListener(NewsSlideActivity activity) {
        this.activity = activity;
        this.colorEvaluator = new ArgbEvaluator();
    }

    @Override
    public void onStateChanged(int i) {

    }

    @Override
    public void onOpened() {
        // onSlideReady runs while the activity is still alive; finish is called after it.
        activity.onSlideReady();
        activity.finish();
        // overridePendingTransition must come after finish to replace the exit animation, and zero
        // resource ids mean no animation at all.
        activity.overridePendingTransition(0, 0);
    }

    @Override
    public void onClosed() {

    }

    @Override
    @TargetApi(21)
    public void onSlide(float ratio) {
        if (Build.VERSION.SDK_INT < 21) {
            return;
        }

        if (activity.swipeConfig.isSizeSet()) {
            // ArgbEvaluator blends each channel separately: a ratio of 0 gives the getWidth value,
            // 1 gives the getHeight value, and 0.5 gives the channel-wise midpoint. If no size is
            // set, the tint is skipped.
            int color = (int) colorEvaluator.evaluate(ratio, activity.swipeConfig.getWidth(), activity.swipeConfig.getHeight());
            activity.getWindow().setStatusBarColor(color);
        }
    }
}
