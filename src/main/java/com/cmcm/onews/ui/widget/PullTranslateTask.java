/*
 * Throttled task that applies the current pull offset, animStartY, to the content view and to the
 * header views that animTarget selects. It also updates header progress unless a refresh is
 * running.
 */
package com.cmcm.onews.ui.widget;

import com.cmcm.onews.ui.ThrottledAction;

class PullTranslateTask extends ThrottledAction {

    final CmPullToFreshView owner;

    PullTranslateTask(CmPullToFreshView owner, int millis) {
        super(millis);
        this.owner = owner;
    }

    @Override
    protected void onRun()
    {
        owner.contentView.setTranslationY(owner.animStartY);    //三个view跟着一起走
        if ((owner.refreshState != PullState.FRESHING_TOP) && (owner.refreshState != PullState.FRESHING_BOTTOM))
        {

            if(owner.animTarget == -1)
            {
                // Progress is the offset as a fraction of refreshDistance times dragRatio; for
                // example, 60 / (100 * 1.2) gives 0.5.
                owner.notifyHeaderProgress(":TOP", Math.abs(owner.animStartY) / (owner.refreshDistance * owner.dragRatio));
            }
            else if(owner.animTarget == 1)
            {
                owner.notifyHeaderProgress(":BOTTOM", Math.abs(owner.animStartY) / (owner.refreshDistance * owner.dragRatio));
            }
        }
        // A target of -1 moves the top view, 1 moves the bottom view, and 2 moves both.
        if((owner.topView != null) &&(owner.animTarget == -1 ||owner.animTarget == 2))
        {
            owner.topView.setTranslationY(owner.animStartY);
        }
        if((owner.bottomView != null) &&(owner.animTarget == 1 ||owner.animTarget == 2))
        {
            owner.bottomView.setTranslationY(owner.animStartY);
        }
    }
}
