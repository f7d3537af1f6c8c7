/*
 * Turns the tracked fling velocity into a scroll target: offset is velocity / 3.5, and target is
 * offset * refreshDistance / maxFlingVelocity, truncated to int. For example, 7000 / 3.5 = 2000,
 * and 2000 * 150 / 8000 = 37.5, which becomes 37.
 */
package com.cmcm.onews.ui.widget;

class PullOffsetRunnable implements Runnable {

    final CmPullToFreshView owner;
    boolean pullDown;
    float offset;

    public PullOffsetRunnable(CmPullToFreshView owner, boolean pullDown)
    {
        this.owner = owner;
        offset = 0.0F;
        this.pullDown = false;
        this.pullDown = pullDown;
    }

    @Override
    public void run()
    {
        if (owner.velocityTracker != null)
        {
            offset = owner.computeVelocity() / 3.5F;
            // Direction is 1 when pullDown is set, otherwise -1.
            owner.animateTo((int)(offset * owner.refreshDistance / owner.maxFlingVelocity), true, 200L, pullDown ? 1 : -1);
        }
    }
}
