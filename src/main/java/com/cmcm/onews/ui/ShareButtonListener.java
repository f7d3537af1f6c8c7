/*
 * Click handler that reports action 8 when the news item has a content id, then passes the view
 * found by id more_button and the clicked view to the activity's access$4500.
 */
package com.cmcm.onews.ui;

import android.text.TextUtils;
import android.view.View;

import com.cmcm.onews.dislike.ReportHelper;
import com.cmcm.onews.sdk.R;

class ShareButtonListener implements View.OnClickListener {
    final NewsOnePageDetailActivity activity;

    ShareButtonListener(NewsOnePageDetailActivity activity2) {
        activity = activity2;
    }

    @Override public void onClick(View view) {
        if (activity.newsItem != null && !TextUtils.isEmpty(activity.newsItem.getContentId())) {
            ReportHelper.reportAction(8, activity.newsItem.getContentId());
        }
        NewsOnePageDetailActivity.access$4500(activity, NewsOnePageDetailActivity.access$3100(activity, R.id.more_button), view);
    }
}
