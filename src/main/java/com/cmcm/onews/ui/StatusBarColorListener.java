/*
 * Swipe listener for the open CMS page: it closes the page without animation when the swipe
 * completes and blends the status bar color while sliding.
 */
package com.cmcm.onews.ui;

import android.animation.ArgbEvaluator;
import android.annotation.TargetApi;
import android.os.Build;

import com.cmcm.onews.ui.swipe.SwipeListener;

class StatusBarColorListener implements SwipeListener {
    final NewsOpenCmsActivity activity;
    private final ArgbEvaluator argbEvaluator;

    StatusBarColorListener(NewsOpenCmsActivity activity) {
        this.activity = activity;
        argbEvaluator = new ArgbEvaluator();
    }

    @Override
    public void onStateChanged(int state) {
    }

    @Override
    public void onOpened() {
        // Passing 0 and 0 turns off the window animations for this close.
        activity.closePage();
        activity.overridePendingTransition(0, 0);

    }

    @Override
    public void onClosed() {
    }

    @TargetApi(21)
    @Override
    public void onSlide(float slideOffset) {
        // On API 21 and above, once statusBarColors has a size, its width and height serve as the
        // start and end colors. ArgbEvaluator blends them, so offset 0 gives the width color and
        // offset 1 gives the height color.
        if (Build.VERSION.SDK_INT >= 21 && activity.statusBarColors.isSizeSet()) {
            int newColor =
                    (Integer) argbEvaluator.evaluate(slideOffset, activity.statusBarColors.getWidth(),
                            activity.statusBarColors.getHeight());
            activity.getWindow().setStatusBarColor(newColor);
        }

    }
}
