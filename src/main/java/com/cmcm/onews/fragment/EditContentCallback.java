/*
 * A ChannelEditAdapter that, once its data loads, saves the add-channel adapter's selected
 * channels string into the edit tab fragment's mInitEditContent.
 */
package com.cmcm.onews.fragment;

import android.content.Context;

import com.cmcm.onews.swipe.HolderListener;

class EditContentCallback extends ChannelEditAdapter {
    final NewsEditTabFragment owner;

    EditContentCallback(NewsEditTabFragment newsEditTabFragment, Context context, HolderListener holderListener) {
        super(context, holderListener);
        owner = newsEditTabFragment;
    }

    @Override
    public void onDataLoaded() {
        // The snapshot is taken only when mNewsAddChannelAdapter is set. Otherwise
        // mInitEditContent keeps its earlier value.
        if (owner.mNewsAddChannelAdapter != null) {
            owner.mInitEditContent = owner.mNewsAddChannelAdapter.getSelectedChannelsString();
        }
    }
}
