/*
 * Turns a holder change reported by the swipe code into a drag start on the edit tab fragment's
 * ItemTouchHelper.
 */
package com.cmcm.onews.fragment;

import android.support.v7.widget.RecyclerView;

import com.cmcm.onews.swipe.HolderListener;

class TouchHelperCallback implements HolderListener {
    final NewsEditTabFragment owner;

    TouchHelperCallback(NewsEditTabFragment newsEditTabFragment) {
        owner = newsEditTabFragment;
    }

    @Override
    public void onHolderChanged(RecyclerView.ViewHolder holder) {
        // While mItemTouchHelper is unset, holder changes are ignored and no drag starts.
        if (owner.mItemTouchHelper != null) {
            owner.mItemTouchHelper.startDrag(holder);
        }
    }
}
