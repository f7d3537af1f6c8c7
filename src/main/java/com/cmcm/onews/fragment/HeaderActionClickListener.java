package com.cmcm.onews.fragment;

import android.view.View;

class HeaderActionClickListener implements View.OnClickListener {
    final NewsOnePageDetailFragment fragment;

    HeaderActionClickListener(NewsOnePageDetailFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Exit source and reason are set before exitDetail runs; a null activity makes this a no-op.
     */
    @Override
    public void onClick(View v) {
        if (fragment.mActivity != null) {
            fragment.mActivity.setExitSource(3);
            fragment.mActivity.setExitReason(6);
            fragment.mActivity.exitDetail();
        }
    }
}
