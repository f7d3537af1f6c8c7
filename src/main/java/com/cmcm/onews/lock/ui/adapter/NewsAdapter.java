/*
 * Base RecyclerView adapter holding the wrapped news items shown on the lock screen. New NewsItems
 * are appended after the current footer is removed. A single footer-type item can replace an
 * existing footer. Each bind passes the shared RetryListener to the holder before binding its
 * item, and subclasses only choose which holder to create for each view type.
 */
package com.cmcm.onews.lock.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.cmcm.onews.lock.ui.UiConstants;
import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.ui.widget.NewsListItem;

import java.util.ArrayList;
import java.util.List;

public abstract class NewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context context;
    protected List<NewsListItem> items = new ArrayList<NewsListItem>();
    protected UiConstants helper = new UiConstants();

    private RetryListener listener;

    public NewsAdapter( Context context ) {
        this.context = context;
    }

    public void addItems( List<NewsItem> items ) {
        // A null list is ignored; an empty list keeps the footer but still refreshes the view.
        if(items != null) {
            if (!items.isEmpty()) {
                removeLastItem();
            }
            for (NewsItem item : items) {
                this.items.add(NewsListItem.wrap(item));
            }
            notifyDataSetChanged();
        }
    }

    public void addItem( NewsListItem item ) {
        if(item != null) {
            int size = items.size();
            int position = size - 1;
            // Scans backwards for the last footer; position ends at -1 when none exists.
            while (position >= 0 && !NewsListItem.isFooter(items.get(position))) {
                position--;
            }
            // Nothing is added when the last element is already a footer; [footer, news] becomes
            // [news, item]. size == 0 is needed because an empty list gives position == size - 1
            // == -1.
            if (position != (size - 1) || size == 0) {
                if (position >= 0) {
                    items.remove(position);
                }
                items.add(item);
            }
            notifyDataSetChanged();
        }
    }

    public void removeLastItem() {
        int size = items.size();
        int position = size - 1;
        // Removes the last footer, not the last item; for example, [news, footer, news] becomes
        // [news, news].
        while ( position >= 0 && !NewsListItem.isFooter( items.get( position ) ) ) {
            position--;
        }
        if ( position >= 0 ) {
            items.remove( position );
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType( int position ) {
        return items.get( position ).getViewType();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The listener is handed to each holder at bind time, so a change takes effect on the next
     * bind.
     */
    public void setItemClickListener( RetryListener listener ) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, int position ) {
        ( ( NewsViewHolder ) holder ).setListener( listener ).bindData( items.get( position ), position );
    }
}
