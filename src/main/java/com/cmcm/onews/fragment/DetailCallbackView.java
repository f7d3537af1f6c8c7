package com.cmcm.onews.fragment;

import android.content.Context;

import com.cmcm.onews.ui.BaseFrameItemView;

class DetailCallbackView extends BaseFrameItemView {
    final NewsOnePageDetailFragment fragment;

    /**
     * The web fragments go into this view's container once the view knows its fragment.
     */
    DetailCallbackView(NewsOnePageDetailFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
        fragment.configWebFragment();
    }
}
