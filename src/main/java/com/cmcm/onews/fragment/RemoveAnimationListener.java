/*
 * Follows one move animation of an item in NewsItemAnimator and passes its start and end to that
 * animator. It undoes the offsets if the animation is cancelled and removes the holder from the
 * animator's list of running moves when it ends.
 */
package com.cmcm.onews.fragment;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorCompat;
import android.support.v4.view.ViewPropertyAnimatorListenerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class RemoveAnimationListener extends ViewPropertyAnimatorListenerAdapter {
    final NewsItemAnimator adapter;
    final RecyclerView.ViewHolder holder;
    /**
     * The starting offsets select which axes to reset on cancel. An axis with offset 0 was never
     * translated.
     */
    final int startX;
    final int startY;
    final ViewPropertyAnimatorCompat animator;

    RemoveAnimationListener(NewsItemAnimator adapter, RecyclerView.ViewHolder holder, int startX, int startY, ViewPropertyAnimatorCompat animator) {
        this.adapter = adapter;
        this.holder = holder;
        this.startX = startX;
        this.startY = startY;
        this.animator = animator;
    }

    @Override
    public void onAnimationStart(View view) {
        adapter.dispatchMoveStarting(holder);
    }

    @Override
    public void onAnimationCancel(View view) {
        // With startX 30 and startY 0, only the X translation goes back to 0.
        if (startX != 0) {
            ViewCompat.setTranslationX(view, 0.0f);
        }
        if (startY != 0) {
            ViewCompat.setTranslationY(view, 0.0f);
        }
    }

    @Override
    public void onAnimationEnd(View view) {
        // The listener is removed first, so a later animation on the same view does not call this
        // one again.
        animator.setListener(null);
        adapter.dispatchMoveFinished(holder);
        // The holder leaves the running list before dispatchFinishedWhenDone runs, so that check
        // sees the move as over.
        adapter.moveAnimations.remove(holder);
        adapter.dispatchFinishedWhenDone();
    }
}
