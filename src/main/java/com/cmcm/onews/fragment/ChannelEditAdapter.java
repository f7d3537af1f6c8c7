/*
 * Backs the channel-editing list. The channels list is filled by a ChannelLoadTask2 started in the
 * constructor. Position 0 is a header row, and every other position is a channel row that binds
 * itself from that list. Drag moves reorder the list in place, and getSelectedChannelsString turns
 * the selected channels, in current order, into an id string.
 */
package com.cmcm.onews.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cmcm.onews.model.ONewsChannel;
import com.cmcm.onews.swipe.HolderListener;
import com.cmcm.onews.swipe.ItemMoveListener;
import com.cmcm.onews.util.font.FontManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import news.scanner.technology.locker.R;

public class ChannelEditAdapter extends RecyclerView.Adapter implements ItemMoveListener {
    /**
     * Read and filled directly by ChannelItemHolder and ChannelLoadTask2. Until the load task
     * applies its result, the list is empty and getItemCount returns 0.
     */
    List<ChannelItem> channels = new ArrayList();
    Typeface typeface;
    public ChannelEditAdapter(Context context, HolderListener listener) {
        this.listener = listener;
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.loadChannels();
        this.typeface = FontManager.getInstance().getTypeface(context);
    }

    private void loadChannels() {
        new ChannelLoadTask2(this).execute(new Void[0]);
    }

    /**
     * Matches channels by their scenario's channel byte, not by object identity, and stops at the
     * first match. An empty selected list gives false.
     */
    boolean containsChannel(ONewsChannel dbChannel, List<ONewsChannel> selectedChannels) {
        boolean result = false;
        Iterator iterator = selectedChannels.iterator();

        while(iterator.hasNext()) {
            ONewsChannel channel = (ONewsChannel)iterator.next();
            if(dbChannel.getScenario().getChannelByte() == channel.getScenario().getChannelByte()) {
                result = true;
                break;
            }
        }

        return result;
    }

    HolderListener listener;
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Object holder;
        // View type 0 gets the header layout; type 1 and any other type get the channel item
        // layout.
        switch(i) {
            case 0:
                holder = new ChannelHeaderHolder(this, this.inflater.inflate(R.layout.news_edit_tab_header_info, viewGroup, false));
                break;
            case 1:
                holder = new ChannelItemHolder(this, this.inflater.inflate(R.layout.news_edit_tab_item, viewGroup, false));
                break;
            default:
                holder = new ChannelItemHolder(this, this.inflater.inflate(R.layout.news_edit_tab_item, viewGroup, false));
        }

        return (RecyclerView.ViewHolder)holder;
    }


    @Override
    public int getItemCount() {
        return this.channels.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header type. It matches the placeholder item that
        // ChannelLoadTask2 inserts at index 0.
        return position == 0?0:1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder itemHolder, int position) {
        // The header holder has nothing to bind.
        if(itemHolder instanceof ChannelItemHolder) {
            ((ChannelItemHolder)itemHolder).bindChannel();
        }

    }

    static void setVisibilityIfChanged(View view, int visibility) {
        if(view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }

    }

    static void setTextColorIfChanged(TextView view, int color) {
        if(view != null && view.getCurrentTextColor() != color) {
            view.setTextColor(color);
        }

    }

    public void onDataLoaded() {

    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        int i;
        // Moves one item by adjacent swaps, which shifts the items in between by one place. For
        // example, moving 2 to 4 on a,b,c,d,e swaps 2-3 and then 3-4, giving a,b,d,e,c.
        if(fromPosition < toPosition) {
            for(i = fromPosition; i < toPosition; ++i){
                Collections.swap(this.channels, i, i + 1);
            }
        } else {
            for(i = fromPosition; i > toPosition; --i){
                Collections.swap(this.channels, i, i - 1);
            }
        }

        // A single move notification covers the whole shift the swaps produced.
        this.notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    Context context;
    public String getSelectedChannelsString() {
        // Ids of selected items are joined with ";" in list order, and the trailing separator is
        // removed. For example, selected ids a and c give "a;c". An empty list, or one with
        // nothing selected, gives the empty string.
        if(this.channels != null && !this.channels.isEmpty()) {
            StringBuilder sb = new StringBuilder();

            for(int i = 0; i < this.channels.size(); ++i) {
                if(((ChannelItem)this.channels.get(i)).isSelected()) {
                    sb.append(((ChannelItem)this.channels.get(i)).getId());
                    sb.append(";");
                }
            }

            if(sb.length() != 0) {
                sb.deleteCharAt(sb.length() - 1);
                return sb.toString();
            }
        }

        return "";
    }
    private LayoutInflater inflater;

}
