/*
 * Reacts when a CmPullToFreshView pull animation ends and ignores start, cancel and repeat. If the
 * content is back at zero offset, it resets both headers and the shared refreshState to IDLE. It
 * can then chain a return-to-zero animation. When refreshState marks a pending refresh, it moves
 * the matching header into its refreshing state and calls the refresh listener.
 */
package com.cmcm.onews.ui.widget;

import android.animation.Animator;

class PullAnimatorListener implements android.animation.Animator.AnimatorListener {

    final CmPullToFreshView owner;
    /**
     * Direction code of the run that finished: PullOffsetRunnable passes 1 or -1, and
     * PullRefreshHandler passes 2.
     */
    final  int direction;
    final  boolean shouldRepeat;
    /**
     * Only whether it is non-zero matters; together with shouldRepeat it chains a 200 ms animation
     * back to 0.
     */
    final int delay;

    PullAnimatorListener(CmPullToFreshView owner, int direction, boolean shouldRepeat, int delay)
    {
        this.owner = owner;
        this.direction = direction;
        this.shouldRepeat = shouldRepeat;
        this.delay = delay;
    }
    @Override
    public void onAnimationStart(Animator animator)
    {
    }

    @Override
    public void onAnimationEnd(Animator valueanimator)
    {
        if (owner.contentView.getTranslationY() == 0.0f)
        {
            owner.notifyHeaderState(":TOP", PullState.IDLE);
            owner.notifyHeaderState(":BOTTOM", PullState.IDLE);
            if (owner.topView!=null )
            {
                ((FreshTopView)owner.topView).setTimeText("");
            }
            owner.refreshState = PullState.IDLE;
            // Runs only for direction 2, the value PullRefreshHandler uses for its 350 ms return.
            if( direction == 2 && owner.headerStateListener != null)
            {
                owner.headerStateListener.onRefresh();
            }
        }
        if (shouldRepeat && delay != 0)
        {
            owner.animateTo(0, true, 200L, direction);
        }
        // The zero-offset branch above sets refreshState to IDLE, so this block runs only when the
        // animation ended away from zero with a refresh pending.
        if ((owner.refreshListener != null) && ((owner.refreshState == PullState.NEED_FRESH_BOTTOM) || (owner.refreshState == PullState.NEED_FRESH_TOP)))
        {
            if ((owner.refreshListener != null) && (owner.refreshState == PullState.NEED_FRESH_TOP))
            {
                owner.notifyHeaderState(":TOP", PullState.FRESHING_TOP);
                owner.notifyHeaderProgress(":TOP", 1.0f);
            }
            if ((owner.refreshListener != null) && (owner.refreshState == PullState.NEED_FRESH_BOTTOM))
            {
                owner.notifyHeaderState(":BOTTOM", PullState.FRESHING_BOTTOM);
                owner.notifyHeaderProgress(":BOTTOM", 1.0f);
            }
            // refreshState changes only here, after the notifyHeaderState calls above.
            PullState localPullState;
            if (owner.refreshState == PullState.NEED_FRESH_TOP) {
                localPullState = PullState.FRESHING_TOP;
            } else {
                localPullState = PullState.FRESHING_BOTTOM;
            }
            owner.refreshState = localPullState;
            // Direction -1 maps to UP and any other value, such as 1 or 2, maps to DOWN.
            owner.refreshListener.onRefresh(direction == -1 ? SwipeDirection.UP : SwipeDirection.DOWN, false);
        }
    }

    @Override
    public void onAnimationCancel(Animator animator)
    {

    }

    @Override
    public void onAnimationRepeat(Animator animator)
    {

    }
}
