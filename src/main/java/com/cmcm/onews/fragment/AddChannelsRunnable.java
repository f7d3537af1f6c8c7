/*
 * Rebuilds the result list fragment's adapter from the channels in a fetched result, meant to be
 * posted and run as a Runnable. The list is cleared and refreshed first, so a null result, or one
 * without channels, leaves the list empty rather than stale.
 */
package com.cmcm.onews.fragment;

import com.cmcm.onews.fetch.NewsResult;
import com.cmcm.onews.model.ONewsChannel;
import com.cmcm.onews.ui.cards.ChannelCard;

import java.util.List;

class AddChannelsRunnable implements Runnable {
    final NewsResultListFragment fragment;
    final NewsResult result;

    AddChannelsRunnable(NewsResultListFragment fragment, NewsResult result) {
        this.fragment = fragment;
        this.result = result;
    }

    @Override
    public void run() {
        // Clearing and notifying before the null checks means every early exit still shows an
        // empty list. The adapter is told about the cleared state before any new cards are added.
        fragment.mAdapter.clearItems();
        fragment.mAdapter.notifyDataSetChanged();
        if (result != null && result
                .getNewsList() != null && result
                .getNewsList()
                .getChannels() != null && !result
                .getNewsList()
                .getChannels()
                .isEmpty()) {
            List channels = result
                    .getNewsList()
                    .getChannels();
            // Null entries are skipped, so three channels with one null yield two cards.
            for (int i = 0; i < channels.size(); i++) {
                ONewsChannel channel = (ONewsChannel) channels.get(i);
                if (channel != null) {
                    // The card gets no constructor arguments here; only its channel is set before
                    // it is handed to the adapter.
                    ChannelCard card = new ChannelCard(null, null);
                    card.setChannel(channel);
                    fragment.mAdapter.addChannelItem(card);
                }
            }
        }
    }
}
