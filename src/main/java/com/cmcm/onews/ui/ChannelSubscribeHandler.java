/*
 * Applies channel follow results to the activity's follow button and subscribed flag. Message 1028
 * follows a subscribe toggle and flips the state, while message 1027 carries the result of the
 * channel status query.
 */
package com.cmcm.onews.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.cmcm.onews.sdk.SdkLog;

import news.scanner.technology.locker.R;

class ChannelSubscribeHandler extends Handler {
    final NewsOpenCmsActivity activity;

    ChannelSubscribeHandler(NewsOpenCmsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        if (message.what == 1028) {
            // A message without a Boolean payload is dropped.
            if (message.obj == null) {
                return;
            }
            boolean ret = (Boolean) message.obj;
            // True means the toggle went through, so the icon and the flag switch to the opposite
            // of the current subscribed value; a toast appears only when subscribing.
            if (ret) {
                if (activity.subscribed) {
                    activity.followButton.setImageResource(R.drawable.onews_sdk_btn_follow);
                    activity.subscribed = false;
                } else {
                    activity.followButton.setImageResource(R.drawable.onews_sdk_btn_following);
                    Toast.makeText(activity, R.string.onews_subscribe_channel_success, Toast.LENGTH_SHORT).show();
                    activity.subscribed = true;
                }

            } else {
                SdkLog.logRawWithTag("NewsOpenCmsActivity", "api error");
            }
        }
        if (message.what == 1027) {
            if (message.obj == null) {
                return;
            }
            boolean ret = (Boolean) message.obj;
            // A false status only resets the icon; subscribed keeps its current value.
            if (ret) {
                activity.followButton.setImageResource(R.drawable.onews_sdk_btn_following);
                activity.subscribed = true;
            } else {
                activity.followButton.setImageResource(R.drawable.onews_sdk_btn_follow);
            }
        }
    }
}
