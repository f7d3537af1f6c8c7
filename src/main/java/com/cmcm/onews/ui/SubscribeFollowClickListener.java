/*
 * Toggles whether the activity's channel is followed. With no Wi-Fi or mobile connection it only
 * shows a toast and changes nothing. Otherwise it flips the subscribed flag, starts an
 * asynchronous add or remove of the channel, and swaps the follow button image to match.
 */
package com.cmcm.onews.ui;

import android.view.View;
import android.widget.Toast;

import com.cmcm.onews.model.ONewsChannel;
import com.cmcm.onews.util.NetworkUtils;

import news.scanner.technology.locker.R;

class SubscribeFollowClickListener implements View.OnClickListener {
    final NewsSubscribeListActivty activity;

    SubscribeFollowClickListener(NewsSubscribeListActivty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!NetworkUtils.isWifiOrMobileConnected(activity)) {
            Toast.makeText(activity, R.string.onews_sdk_offline_no_network, Toast.LENGTH_LONG).show();
            return;
        }
        // The flag and the icon change at once, without waiting for the asynchronous add or remove
        // to finish.
        if (activity.subscribed) {
            activity.subscribed = false;
            ONewsChannel.removeChannelAsync(activity.channel);
            activity.subChecker.setImageResource(R.drawable.onews_sdk_btn_follow);
        } else {
            activity.subscribed = true;
            // A success toast appears only when following, not when unfollowing.
            Toast.makeText(activity, R.string.onews_subscribe_channel_success, Toast.LENGTH_SHORT).show();
            ONewsChannel.addChannelAsync(activity.channel);
            activity.subChecker.setImageResource(R.drawable.onews_sdk_btn_following);
        }
    }
}
