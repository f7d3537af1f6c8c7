/*
 * Common base for the lock screen's row holders: it stores the context and the adapter's
 * RetryListener, declares the per-row bindData hook, and opens a clicked article through the news
 * manager.
 */
package com.cmcm.onews.lock.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.sdk.OnewsManager;
import com.cmcm.onews.ui.widget.NewsListItem;

public abstract class NewsViewHolder extends RecyclerView.ViewHolder {

    protected Context context;
    protected RetryListener listener;

    public NewsViewHolder( View itemView, Context context ) {
        super( itemView );
        this.context = context;
    }

    public abstract void bindData( NewsListItem newsItem,int position );

    public void reportItemClick( NewsItem newsItem ) {
        // Opens the article with this holder's context, a fixed scenario and a fixed numeric
        // argument.
        OnewsManager.INSTAMCE.openNewsAt(context, ONewsScenario.createDevloc013(), newsItem, 67);
    }

    public NewsViewHolder setListener( RetryListener listener ) {
        // Returns this so the adapter can chain setListener with bindData in one call.
        this.listener = listener;
        return this;
    }
}
