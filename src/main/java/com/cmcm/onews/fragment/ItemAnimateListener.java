/*
 * Follows one item's removal animation for NewsItemAnimator. It signals the start; at the end it
 * restores the view, reports the holder finished and lets the animator check whether all its
 * animations are done.
 */
package com.cmcm.onews.fragment;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorCompat;
import android.support.v4.view.ViewPropertyAnimatorListenerAdapter;
import android.view.View;

class ItemAnimateListener extends ViewPropertyAnimatorListenerAdapter {
    final NewsItemAnimator owner;
    final android.support.v7.widget.RecyclerView.ViewHolder viewHolder;
    final ViewPropertyAnimatorCompat animator;

    ItemAnimateListener(NewsItemAnimator owner, android.support.v7.widget.RecyclerView.ViewHolder viewHolder, ViewPropertyAnimatorCompat animator) {
        this.owner = owner;
        this.viewHolder = viewHolder;
        this.animator = animator;
    }

    @Override
    public void onAnimationStart(View v) {
        owner.dispatchRemoveStarting(viewHolder);
    }

    @Override
    public void onAnimationEnd(View v) {
        // The listener is detached first so that a reused animator does not call back into this
        // holder.
        animator.setListener(null);
        // Alpha is reset to 1 because the holder's view may be recycled and shown for another
        // item.
        ViewCompat.setAlpha(v, 1.0f);
        owner.dispatchRemoveFinished(viewHolder);
        // The holder leaves removeAnimations before dispatchFinishedWhenDone, so that check no
        // longer counts it.
        owner.removeAnimations.remove(viewHolder);
        owner.dispatchFinishedWhenDone();
    }
}
