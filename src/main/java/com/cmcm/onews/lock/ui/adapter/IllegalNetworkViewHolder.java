/*
 * Footer row shown on network failure, with a notice and a retry button. A tap calls the
 * adapter-supplied RetryListener, swaps the button for a loading animation, and after one second
 * RetryDelayedRunnable restores the retry state.
 */
package com.cmcm.onews.lock.ui.adapter;

import android.content.Context;
import android.view.View;

import com.cmcm.onews.ui.widget.NewsListItem;
import com.cmcm.onews.ui.widget.NrLoadingView;

import news.scanner.technology.locker.R;

public class IllegalNetworkViewHolder extends NewsViewHolder {

    private View notifyView;
    private View refreshButton;
    private NrLoadingView loadingView;

    public IllegalNetworkViewHolder( View view, Context context ) {
        super( view, context );
    }

    @Override
    public void bindData( NewsListItem newsItem, int position ) {
        // Views are looked up during bind, so setLoading and setRetryVisible only work after
        // bindData has run at least once.
        refreshButton = itemView.findViewById( R.id.news_button_refresh );
        refreshButton.setOnClickListener( new RetryClickListener( this ) );
        notifyView = itemView.findViewById( R.id.news_refresh_notify );
        loadingView = (NrLoadingView) itemView.findViewById( R.id.news_refresh_progress );
    }

    final void onRetryClicked() {
        // With no listener set, a tap does nothing and the retry button stays visible.
        if ( listener != null ) {
            listener.onRetry();
            setRetryVisible( false );
            setLoading( true );
            // The 1000 ms delay only resets the UI; it does not wait for the retry's outcome.
            itemView.postDelayed( new RetryDelayedRunnable( this ), 1000 );
        }
    }

    void setLoading( boolean isLoading ) {
        if ( isLoading ) {
            loadingView.startAnimation();
        } else {
            loadingView.stopAnimation();
        }
    }

    final void setRetryVisible( boolean retry ) {
        notifyView.setVisibility( retry ? View.VISIBLE : View.GONE );
        refreshButton.setVisibility( retry ? View.VISIBLE : View.GONE );
        loadingView.setVisibility( retry ? View.GONE : View.VISIBLE );
    }
}
