/*
 * View-animation listener that hides its target view when the animation ends; the start and repeat
 * callbacks do nothing.
 */
package com.cmcm.onews.ui.widget;

import android.view.View;
import android.view.animation.Animation;

/**
 * 动画结束时隐藏动画 view
 */
class HideOnAnimationEndListener implements Animation.AnimationListener {

    final OnewsVoteView voteView;
    final View target;

    HideOnAnimationEndListener(OnewsVoteView voteView, View target) {
        this.voteView = voteView;
        this.target = target;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // nothing
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // INVISIBLE rather than GONE keeps the view's layout space, so the surrounding layout does
        // not shift when the target hides.
        target.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        // nothing
    }
}
