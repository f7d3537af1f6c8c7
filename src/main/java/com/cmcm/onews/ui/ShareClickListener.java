/*
 * Handles clicks in the more-menu popup: the menu_default entry shows the bottom bar and reports
 * action 1, the ba entry shows a vote dialog and reports action 9, and both dismiss moreMenuPopup
 * afterwards. Clicks on any other id do nothing.
 */
package com.cmcm.onews.ui;

import android.text.TextUtils;
import android.view.View;

import com.cmcm.onews.dislike.ReportHelper;
import com.cmcm.onews.sdk.R;
import com.cmcm.onews.ui.widget.BottomBarHelper;
import com.cmcm.onews.ui.widget.VoteDialogBuilder;

class ShareClickListener implements View.OnClickListener {
    final NewsOnePageDetailActivity activity;

    ShareClickListener(NewsOnePageDetailActivity activity2) {
        activity = activity2;
    }

    @Override public void onClick(View view) {
        if (view.getId() == R.id.menu_default) {
            // BottomBarHelper is created once, with the activity as both arguments, and reused on
            // later clicks.
            if (activity.bottomBarHelper == null) {
                activity.bottomBarHelper = new BottomBarHelper(activity, activity);
                activity.bottomBarHelper.show();
            } else {
                activity.bottomBarHelper.show();
            }
            // Reported only for a non-empty content id.
            if (activity.newsItem != null && !TextUtils.isEmpty(activity.newsItem.getContentId())) {
                ReportHelper.reportAction(1, activity.newsItem.getContentId());
            }
            activity.moreMenuPopup.dismiss();
        } else if (view.getId() == R.id.ba) {
            VoteDialogBuilder builder = new VoteDialogBuilder(activity);
            // The dialog is shown before setTag, and gets no content id when there is no
            // news item.
            builder.build()
                    .show();
            // Unlike the menu_default branch, action 9 is reported whenever the item exists, even
            // with an empty content id.
            if (activity.newsItem != null) {
                builder.setTag(activity.newsItem.getContentId());
                ReportHelper.reportAction(9, activity.newsItem.getContentId());
            }
            activity.moreMenuPopup.dismiss();
        }
    }
}
