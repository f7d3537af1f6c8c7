/*
 * Handles a tap on a channel row. It stamps the global last-click time, opens one of two screens
 * for the channel, and then tells the adapter the channel was clicked so it is included in the
 * next exposure report.
 */
package com.cmcm.onews.fragment;

import android.view.View;

import com.cmcm.onews.model.ONewsChannel;
import com.cmcm.onews.ui.NewsOpenCmsActivity;
import com.cmcm.onews.ui.NewsSubscribeListActivty;
import com.cmcm.common.ClickTimeRecorder;

class ChannelClickListener implements View.OnClickListener {
    final ChannelViewHolder holder;
    final ONewsChannel channel;

    ChannelClickListener(ChannelViewHolder holder, ONewsChannel channel) {
        this.holder = holder;
        this.channel = channel;
    }

    @Override
    public void onClick(View view) {
        ClickTimeRecorder.getInstance()
                .setLastClickTime(System.currentTimeMillis());
        // A channel with no scenario, or whose scenario is not isDevloc006, goes to the subscribe
        // list. Only a devloc006 scenario opens NewsOpenCmsActivity, with the value 63 passed
        // through.
        if (channel.getScenario() == null || !channel
                .getScenario()
                .isDevloc006()) {
            NewsSubscribeListActivty.openSubscribeList(holder.adapter.context, channel);
        } else {
            NewsOpenCmsActivity.start(holder.adapter.context, channel, 63);
        }
        // Recording happens after the screen is launched, and the adapter ignores repeat ids.
        holder.adapter.putClickedChannel(channel);
    }
}
