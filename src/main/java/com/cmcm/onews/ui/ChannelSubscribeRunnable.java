/*
 * Subscribes or unsubscribes the activity's channel depending on the current subscribed flag, then
 * reports success as message 1028 so the handler flips the follow state.
 */
package com.cmcm.onews.ui;

import android.os.Message;

import com.cmcm.onews.model.ONewsChannel;

class ChannelSubscribeRunnable implements Runnable {
    final NewsOpenCmsActivity activity;

    ChannelSubscribeRunnable(NewsOpenCmsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.subscribed) {
            ONewsChannel.removeChannelAsync(activity.channelId);
        } else {
            ONewsChannel.addChannelAsync(activity.channelId);
        }
        // The payload is always true; the outcome of the async add or remove is not read here.
        Message message = new Message();
        message.obj = true;
        message.what = 1028;
        // Without a handler the message is dropped and subscribed is not flipped.
        if (activity.handler != null) {
            activity.handler.sendMessage(message);
        }
    }
}
