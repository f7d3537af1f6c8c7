/*
 * Adds the channel matching channelType to the user's selected channels and hands the joined id
 * list to OnewsManager.INSTAMCE.setStatus. It then posts a ChannelLoadTrigger wrapping this task
 * on the fragment's mHandler.
 */
package com.cmcm.onews.fragment;

import com.cmcm.onews.model.ONewsChannel;
import com.cmcm.onews.sdk.OnewsManager;

import java.util.List;

class ChannelSaveRunnable implements Runnable {
    final byte channelType;
    final NewsFragment owner;

    ChannelSaveRunnable(NewsFragment newsFragment, byte b) {
        owner = newsFragment;
        channelType = b;
    }

    @Override
    public void run() {
        // A null or empty user channel list ends the task without saving or posting anything.
        List userChannels = ONewsChannel.getUserChannels();
        if (userChannels != null && !userChannels.isEmpty()) {
            List selectedChannels = ONewsChannel.getSelectedChannels(userChannels);
            if (selectedChannels != null) {
                // findChannelByScenario looks up the channel for channelType among all user
                // channels. Its result is appended to the selected list that joinChannelIds turns
                // into the saved id string.
                selectedChannels.add(ONewsChannel.findChannelByScenario(userChannels, channelType));
                // Posting only follows a successful save, so the trigger never runs when the
                // selected list is null.
                OnewsManager.INSTAMCE.setStatus(ONewsChannel.joinChannelIds(selectedChannels));
                ((NewsFragment) owner).mHandler.post(new ChannelLoadTrigger(this));
            }
        }
    }
}
