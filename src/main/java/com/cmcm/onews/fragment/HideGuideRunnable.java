/*
 * Hides the owning NewsFragment's subscribe guide view.
 */
package com.cmcm.onews.fragment;

import android.view.View;

class HideGuideRunnable implements Runnable {
    final NewsFragment owner;

    HideGuideRunnable(NewsFragment newsFragment) {
        owner = newsFragment;
    }

    @Override
    public void run() {
        // Nothing happens once the fragment is detached or finished, or when the guide view was
        // never created.
        if (!owner.isDetached() && !owner.isFinish() && owner.mSubscribeGuideView != null) {
            owner.mSubscribeGuideView.setVisibility(View.GONE);
        }
    }
}
