/*
 * Full-screen variant of the news adapter: view type 1 creates a full-screen news row and view
 * type 2 the network-error footer, while list contents and binding come from NewsAdapter.
 */
package com.cmcm.onews.lock.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import news.scanner.technology.locker.R;

public class FullScreenAdapter extends NewsAdapter {

    public FullScreenAdapter( Context context ) {
        super( context );
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        NewsViewHolder holder = null;
        Log.e("lockdebug","onCreateViewHolder------------------");
        // The view type comes from the item's getViewType(); types other than 1 and 2 leave holder
        // null.
        switch ( viewType ) {
            // news item
            case 1: {
                // Passing the parent with attachToRoot false gives the row the parent's layout
                // params while leaving attachment to RecyclerView.
                View view = LayoutInflater.from( context ).inflate( R.layout.onews_lock_full_screen_item, parent, false );
                holder = new NewsItemViewHolder( view, context );
                break;
            }
            // network error footer
            case 2: {
                View view = LayoutInflater.from( context ).inflate( R.layout.newlock_illgeal_network, parent, false );
                holder = new IllegalNetworkViewHolder( view, context );
                break;
            }
            default:
                break;
        }
        return holder;
    }

}
