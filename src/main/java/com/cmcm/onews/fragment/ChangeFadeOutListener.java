/*
 * Listens to the old holder's change animation and reports its start and end to NewsItemAnimator,
 * which tracks running changes in changeAnimations.
 */
package com.cmcm.onews.fragment;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorCompat;
import android.support.v4.view.ViewPropertyAnimatorListenerAdapter;
import android.view.View;

/**
 * The leaving side of a change: once the old view has faded and slid away, it is put back as it
 * was, and the animator hears that its change is over.
 */
class ChangeFadeOutListener extends ViewPropertyAnimatorListenerAdapter {
    final NewsItemAnimator owner;
    final ChangeInfo change;
    final ViewPropertyAnimatorCompat animator;

    ChangeFadeOutListener(NewsItemAnimator owner, ChangeInfo change, ViewPropertyAnimatorCompat animator) {
        this.owner = owner;
        this.change = change;
        this.animator = animator;
    }

    @Override
    public void onAnimationStart(View view) {
        owner.dispatchChangeStarting(change.oldHolder, true);
    }

    @Override
    public void onAnimationEnd(View view) {
        // The listener is cleared first so the same view's animator does not call back again when
        // it runs a later animation.
        animator.setListener(null);
        // Alpha and translation are reset because the view may be recycled and shown again.
        ViewCompat.setAlpha(view, 1.0f);
        ViewCompat.setTranslationX(view, 0.0f);
        ViewCompat.setTranslationY(view, 0.0f);
        owner.dispatchChangeFinished(change.oldHolder, true);
        // The holder leaves changeAnimations before dispatchFinishedWhenDone runs, so that final
        // step sees the list without this change.
        owner.changeAnimations.remove(change.oldHolder);
        owner.dispatchFinishedWhenDone();
    }
}
