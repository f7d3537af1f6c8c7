/*
 * Wraps an inflated vote layout. init finds the click-stat view and the icon, sends clicks on the
 * whole view to a VoteClickListener, and routes the stat view's callbacks to a VoteCallbackAdapter
 * built on this view.
 */
package com.cmcm.onews.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cmcm.onews.sdk.R;

public class OnewsCircleVoteView extends RelativeLayout {
    OnewsVoteCircleClickStatView statView;
    private ImageView icon;

    public OnewsCircleVoteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.onews_circle_vote_view, this);
        init();
    }


    public OnewsCircleVoteView(Context context) {
        this(context, null);
    }

    private void init() {
        statView = (OnewsVoteCircleClickStatView) findViewById(R.id.vote_click_stat_view);
        icon = (ImageView) findViewById(R.id.vote_icon);
        setOnClickListener(new VoteClickListener(this));

        // The layout must contain vote_click_stat_view, or statView is null here and construction
        // fails.
        statView.setClickStatListener(new VoteCallbackAdapter(this));
    }

    VoteStateHandler clickListener;
    VoteDirection voteStateListener;

    public void setClickListener(VoteStateHandler clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * The direction is kept here and also passed to the stat view as its side.
     */
    public void setStateListener(VoteDirection voteStateListener) {
        this.voteStateListener = voteStateListener;
        statView.setSide(voteStateListener);
    }
}
