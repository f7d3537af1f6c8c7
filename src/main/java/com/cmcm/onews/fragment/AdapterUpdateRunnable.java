/*
 * Runs a subscription change event through the owning NewsFragment's adapter by calling
 * updateSubscribe, unless the fragment is finished or detached.
 */
package com.cmcm.onews.fragment;

import com.cmcm.onews.event.ModifySubscribeEvent;

class AdapterUpdateRunnable implements Runnable {
    final ModifySubscribeEvent adapterData;
    final NewsFragment owner;

    AdapterUpdateRunnable(NewsFragment newsFragment, ModifySubscribeEvent modifySubscribeEvent) {
        owner = newsFragment;
        adapterData = modifySubscribeEvent;
    }

    @Override
    public void run() {
        // The state is checked when run executes, not when the task is built. A run that comes
        // after the fragment is finished or detached leaves mAdapter untouched.
        if (!owner.isFinish() && !owner.isDetached()) {
            owner.mAdapter.updateSubscribe(adapterData);
        }
    }
}
