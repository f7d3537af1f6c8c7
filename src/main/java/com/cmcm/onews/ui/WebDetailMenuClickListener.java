/*
 * Shows a vote dialog from the more menu and then always dismisses the more popup. When a news
 * item is loaded, the dialog is tagged with the item's content id and a click of kind 9 is
 * reported for it.
 */
package com.cmcm.onews.ui;

import android.view.View;

import com.cmcm.onews.ui.widget.VoteDialogBuilder;

class WebDetailMenuClickListener implements View.OnClickListener {
    final NewsWebViewDetailActivity activity;

    WebDetailMenuClickListener(NewsWebViewDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        VoteDialogBuilder builder = new VoteDialogBuilder(activity);
        // The dialog is shown before the tag is set, so the tag is applied to a dialog that is
        // already visible.
        builder.build().show();
        if (activity.newsItem != null) {
            builder.setTag(activity.newsItem.getContentId());
            NewsWebViewDetailActivity.reportClick(9, activity.newsItem.getContentId());
        }
        activity.morePopup.dismiss();
    }
}
