/*
 * Looks up whether the activity's channel is present in ONewsChannel and sends the answer as
 * message 1027, carrying a Boolean, to the activity's handler, which sets the follow button.
 */
package com.cmcm.onews.ui;

import android.os.Message;

import com.cmcm.onews.model.ONewsChannel;

class ChannelStatusQueryRunnable implements Runnable {
    final NewsOpenCmsActivity activity;

    ChannelStatusQueryRunnable(NewsOpenCmsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        boolean has = ONewsChannel.hasChannel(activity.getChannel());
        Message message = activity.handler.obtainMessage();
        message.what = 1027;
        message.obj = has;
        message.sendToTarget();
    }
}
