/*
 * Starts a new ChannelLoadTask for the save runnable's fragment, and that runnable's channelType
 * is the channel selected after loading.
 */
package com.cmcm.onews.fragment;

class ChannelLoadTrigger implements Runnable {

    final ChannelSaveRunnable owner;

    ChannelLoadTrigger(ChannelSaveRunnable channelSaveRunnable) {
        this.owner = channelSaveRunnable;
    }

    @Override
    public void run() {
        new ChannelLoadTask(owner.owner).execute(new Byte[]{owner.channelType});
    }
}
