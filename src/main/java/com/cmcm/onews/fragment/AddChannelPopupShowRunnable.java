/*
 * Records in ChannelConfigManager that the add-channel popup was shown, then drops the popup down
 * from the news indicator view. This happens only while the fragment still has an activity, is not
 * finished, and has a popup.
 */
package com.cmcm.onews.fragment;

import com.cmcm.onews.configmanger.ChannelConfigManager;
import com.cmcm.onews.util.DisplayUtils;

import news.scanner.technology.locker.R;

class AddChannelPopupShowRunnable implements Runnable {
    final NewsFragment owner;

    AddChannelPopupShowRunnable(NewsFragment newsFragment) {
        owner = newsFragment;
    }

    @Override
    public void run() {
        if (owner.getActivity() != null && !owner.isFinish() && owner.mAddChannelPopup != null) {
            // The shown flag is written before the show is tried. If showAsDropDown throws, the
            // popup still counts as shown.
            ChannelConfigManager.getInstance(owner.getContext()).markAddChannelPopupShown();
            try {
                // The popup is anchored below R.id.news_indicator and shifted left by 70 dp
                // converted to pixels, with no vertical offset.
                owner.mAddChannelPopup.showAsDropDown(owner.getActivity().findViewById(R.id.news_indicator),
                		-DisplayUtils.dipToPixels(70), 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
