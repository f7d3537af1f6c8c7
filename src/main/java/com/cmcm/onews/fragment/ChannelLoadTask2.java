/*
 * Builds the channel-editing list off the main thread and installs it into ChannelEditAdapter when
 * done. Selected channels come first, numbered 0 upward in their stored order. The remaining user
 * channels follow with sort order -1. Finally a placeholder item is put at index 0 for the header
 * row.
 */
package com.cmcm.onews.fragment;

import com.cmcm.onews.fetch.AsyncLoadTask;
import com.cmcm.onews.model.ONewsChannel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChannelLoadTask2 extends AsyncLoadTask {
    public ChannelLoadTask2(ChannelEditAdapter adapter) {
        this.adapter = adapter;
    }

    final ChannelEditAdapter adapter;

    @Override
    protected void onPostExecute(Object result) {
        applyChannels((List<ChannelItem>) result);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return buildChannelList((Void[]) params);

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    protected List<ChannelItem> buildChannelList(Void... voids) {
        List<ChannelItem> list = new ArrayList<ChannelItem>();
        List<ONewsChannel> userChannels = ONewsChannel.getUserChannels();
        List<ONewsChannel> selectedChannels = ONewsChannel.getSelectedChannels(userChannels);
        int index = 0;
        for (ONewsChannel channel : selectedChannels) {
            list.add(ChannelItem.fromChannel(channel, true, index++));
        }
        for (ONewsChannel channel : userChannels) {
            if (!adapter.containsChannel(channel, selectedChannels)) {
                list.add(ChannelItem.fromChannel(channel, false, -1));
            }
        }
        // Unselected items all compare equal. Because Collections.sort is stable, they keep their
        // relative order after the selected ones.
        Collections.sort(list, new ChannelComparator());
        list.add(0, new ChannelItem(false));

        return list;
    }

    protected void applyChannels(List<ChannelItem> channels) {
        super.onPostExecute(channels);
        ((ChannelEditAdapter) adapter).channels.clear();
        ((ChannelEditAdapter) adapter).channels.addAll(channels);
        // The adapter's list object is refilled, not replaced, so the holders keep reading the
        // same list; then every row is redrawn.
        adapter.onDataLoaded();
        adapter.notifyDataSetChanged();

    }

}
