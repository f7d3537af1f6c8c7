/*
 * Feeds a RecyclerView with a search header, one row per channel and a footer, and records which
 * channels were shown or clicked for exposure reporting. Rows are laid out as header at position
 * 0, channels at positions 1 to n, and the footer at n+1. Binding a channel row records it in the
 * subscribed map, and ChannelClickListener calls putClickedChannel. reportChannels later drains
 * both maps into NewsReporter.
 */
package com.cmcm.onews.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cmcm.onews.model.ONewsChannel;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.ui.cards.NewsReporter;
import com.cmcm.onews.util.font.FontManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import news.scanner.technology.locker.R;

public class ChannelAdapter extends RecyclerView.Adapter {
    Context context;
    Typeface typeface;
    /**
     * Only channel objects live here; the header and footer rows are not stored and are added by
     * getItemCount.
     */
    private ArrayList items = new ArrayList();
    /**
     * Keyed by the scenario id of each channel, so at most one channel per id is kept.
     */
    private Map subscribedChannels = new HashMap();
    private Map clickedChannels = new HashMap();
    private LayoutInflater inflater;
    private ONewsScenario scenario;

    public ChannelAdapter(Context context, ONewsScenario scenario) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.scenario = scenario;
        typeface = FontManager.getInstance()
                .getTypeface(context);
    }

    /**
     * The list is copied into the adapter's own list, so later changes to the caller's list do not
     * show until this is called again.
     */
    public void setChannels(List items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case 0:
                holder = new SearchViewHolder(this, inflater.inflate(R.layout.onews_item_search, parent, false));
                break;
            case 1:
                holder = new ChannelViewHolder(this, inflater.inflate(R.layout.onews_subscribe_item_layout, parent, false));
                break;
            case 2:
                holder = new BottomViewHolder(this, inflater.inflate(R.layout.subscribe_bottom_layout, parent, false));
                break;
            default:
                holder = new ChannelViewHolder(this, inflater.inflate(R.layout.onews_subscribe_item_layout, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        if (holder instanceof ChannelViewHolder) {
            // The holder's current adapter position is used rather than the passed index. A
            // position of -1 means the holder is detached from the adapter, and then nothing is
            // bound.
            int position = holder.getAdapterPosition();
            if (position != -1) {
                // position 0 is the search header
                ONewsChannel chanel = (ONewsChannel) this.items.get(position - 1);
                ((ChannelViewHolder) holder).bindChannel(chanel);
                putSubscribedChannel(chanel);
                return;
            }
            return;
        }
        // The header and footer rows get a click listener that does nothing.
        holder.itemView.setOnClickListener(new NoopChannelClickListener(this));
    }

    /**
     * The first channel seen for an id wins, and later ones are ignored. The key also outlives
     * drainChannels, so a channel with a reported id is not recorded again.
     */
    private void putSubscribedChannel(ONewsChannel chanel) {
        if (!(chanel == null || subscribedChannels.containsKey(chanel.getScenario()
                .getId()))) {
            subscribedChannels.put(chanel.getScenario()
                    .getId(), chanel);
        }
    }

    void putClickedChannel(ONewsChannel chanel) {
        if (!(chanel == null || clickedChannels.containsKey(chanel.getScenario()
                .getId()))) {
            clickedChannels.put(chanel.getScenario()
                    .getId(), chanel);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With three channels the count is 5: position 0 is the header (0), positions 1 to 3 are
        // channels (1), and position 4 is the footer (2).
        if (position == 0) {
            return 0;
        }
        if (getItemCount() - 1 == position) {
            return 2;
        }
        return 1;
    }

    @Override
    public int getItemCount() {
        // The two extra slots are the header and footer, so an empty list still has two rows.
        return this.items.size() + 2;
    }

    public void reportChannels() {
        // Both maps are drained, so a second call without new binds or clicks passes empty lists.
        NewsReporter.reportChannelAndNewsExposures(scenario, drainChannels(subscribedChannels), drainChannels(clickedChannels));
    }

    /**
     * Each non-null value is collected and then set to null in place, leaving the key behind. This
     * is what stops the put methods from adding the same id again.
     */
    private List drainChannels(Map subscribedChannels) {
        List list = new ArrayList();
        for (Map.Entry entry : (Set<Map.Entry>) subscribedChannels.entrySet()) {
            if (entry.getValue() != null) {
                list.add(entry.getValue());
                entry.setValue(null);
            }
        }
        return list;
    }

    /**
     * Values above 100 show "100+", so 250 becomes "100+" but 100 stays "100". Zero or negative
     * counts show "1", and 42 shows "42".
     */
    String formatArticleCount(ONewsChannel channel) {
        int nums = channel.getArticleNum();
        String numString = String.valueOf(nums);
        if (nums > 100) {
            return "100+";
        }
        if (nums <= 0) {
            return "1";
        }
        return numString;
    }
}
