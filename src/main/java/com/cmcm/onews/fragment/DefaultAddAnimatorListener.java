/*
 * Tracks one RecyclerView add animation for NewsItemAnimator. Start and end are reported through
 * the animator's dispatch methods. On end, the holder leaves the animator's addAnimations
 * collection before the animator checks whether all work is finished. A cancelled animation has
 * its view's alpha reset to fully opaque.
 */
package com.cmcm.onews.fragment;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorCompat;
import android.support.v4.view.ViewPropertyAnimatorListenerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class DefaultAddAnimatorListener extends ViewPropertyAnimatorListenerAdapter {
    final NewsItemAnimator itemAnimator;
    final ViewPropertyAnimatorCompat viewAnimator;
    final RecyclerView.ViewHolder viewHolder;

    DefaultAddAnimatorListener(NewsItemAnimator newsItemAnimator, RecyclerView.ViewHolder holder, ViewPropertyAnimatorCompat viewPropertyAnimatorCompat) {
        this.itemAnimator = newsItemAnimator;
        this.viewHolder = holder;
        this.viewAnimator = viewPropertyAnimatorCompat;
    }

    @Override
    public void onAnimationStart(View view) {
        this.itemAnimator.dispatchAddStarting(this.viewHolder);
    }

    @Override
    public void onAnimationCancel(View view) {
        // Restores alpha to 1 so a cancelled animation does not leave the view partly transparent.
        ViewCompat.setAlpha(view, 1.0f);
    }

    @Override
    public void onAnimationEnd(View view) {
        // Detaching the listener first stops the view's property animator from calling back into
        // this holder's bookkeeping on a later animation.
        this.viewAnimator.setListener(null);
        this.itemAnimator.dispatchAddFinished(this.viewHolder);
        // Removal comes before dispatchFinishedWhenDone, so that check runs against the updated
        // addAnimations.
        this.itemAnimator.addAnimations.remove(this.viewHolder);
        this.itemAnimator.dispatchFinishedWhenDone();
    }
}
