/*
 * List-style variant of the news adapter: view type 1 creates the compact image row and view type
 * 2 the network-error footer, with items and binding inherited from NewsAdapter.
 */
package com.cmcm.onews.lock.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import news.scanner.technology.locker.R;

public class NormalAdapter extends NewsAdapter {

    public NormalAdapter( Context context ) {
        super( context );
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder( ViewGroup parent, int viewType ) {
        NewsViewHolder holder = null;
        switch ( viewType ) {
            // news item
            case 1: {
                Log.e("lockdebug","onCreateViewHolder------------------");
                View view = LayoutInflater.from( context ).inflate( R.layout.news_lock_onews_layout, parent, false );
                holder = new ImageNewsViewHolder( view, context );
                break;
            }
            // network error footer
            case 2: {
                // Uses the same footer holder as the full-screen adapter, so this layout must
                // contain the same refresh button, notice and progress view ids.
                View view = LayoutInflater.from( context ).inflate( R.layout.newlock_normal_illgeal_network, parent, false );
                holder = new IllegalNetworkViewHolder( view, context );
                break;
            }
            default:
                break;
        }
        return holder;
    }
}
