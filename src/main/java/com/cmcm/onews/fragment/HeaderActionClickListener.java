package com.cmcm.onews.fragment;

import android.view.View;

class HeaderActionClickListener implements View.OnClickListener {
    final NewsOnePageDetailFragment fragment;

    HeaderActionClickListener(NewsOnePageDetailFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Leaves the page as the back key does; a null activity makes this a no-op.
     */
    @Override
    public void onClick(View v) {
        if (fragment.mActivity != null) {
            fragment.mActivity.handleBack();
        }
    }
}
