package com.cmcm.onews.fragment;

import android.content.Context;

import com.cmcm.onews.ui.BaseFrameItemView;

class DetailCallbackView extends BaseFrameItemView {
    final NewsOnePageDetailFragment fragment;

    DetailCallbackView(NewsOnePageDetailFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    /**
     * Base content is set up first so configWebFragment works on the initialized view.
     */
    @Override
    protected void initContent() {
        super.initContent();
        fragment.configWebFragment();
    }
}
