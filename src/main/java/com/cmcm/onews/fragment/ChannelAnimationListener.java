/*
 * Follows one change animation started by NewsItemAnimator. On start it reports the change as
 * starting. On end it resets the view's alpha and translation, reports the change as finished,
 * drops the holder from the animator's changeAnimations and asks the animator to check whether all
 * animations are done.
 */
package com.cmcm.onews.fragment;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorCompat;
import android.support.v4.view.ViewPropertyAnimatorListenerAdapter;
import android.view.View;

class ChannelAnimationListener extends ViewPropertyAnimatorListenerAdapter {
    final NewsItemAnimator owner;
    final ChangeInfo holder;
    final ViewPropertyAnimatorCompat animator;
    final View view;

    ChannelAnimationListener(NewsItemAnimator owner, ChangeInfo holder, ViewPropertyAnimatorCompat animator, View view) {
        this.owner = owner;
        this.holder = holder;
        this.animator = animator;
        this.view = view;
    }

    @Override
    public void onAnimationStart(View view) {
        owner.dispatchChangeStarting(holder.newHolder, false);
    }

    @Override
    public void onAnimationEnd(View view) {
        // Detaching the listener first keeps later animations run through the same animator from
        // calling back into this object.
        animator.setListener(null);
        ViewCompat.setAlpha(this.view, 1.0f);
        ViewCompat.setTranslationX(this.view, 0.0f);
        ViewCompat.setTranslationY(this.view, 0.0f);
        owner.dispatchChangeFinished(holder.newHolder, false);
        owner.changeAnimations.remove(holder.newHolder);
        owner.dispatchFinishedWhenDone();
    }
}
