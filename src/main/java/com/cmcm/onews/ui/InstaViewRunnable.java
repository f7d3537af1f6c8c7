/*
 * Posted to show a popup built from the news item's content id and scenario below an anchor view,
 * skipped once the activity is finishing.
 */
package com.cmcm.onews.ui;

import android.util.Log;
import android.view.View;
import android.widget.PopupWindow;

import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.sdk.SdkLog;
import com.cmcm.onews.ui.widget.PopupHelper;

class InstaViewRunnable implements Runnable {
    final NewsOnePageDetailActivity activity;
    final NewsItem newsItem;
    final ONewsScenario scenario;
    final View anchor;

    InstaViewRunnable(NewsOnePageDetailActivity activity2, NewsItem news, ONewsScenario oNewsScenario2, View view) {
        activity = activity2;
        newsItem = news;
        scenario = oNewsScenario2;
        anchor = view;
    }

    @Override public void run() {
        try {
            if (!activity.isFinishing()) {
                PopupWindow pop = PopupHelper.createContentIdPopup(activity, newsItem, scenario);
                // 5 is Gravity.RIGHT, the horizontal alignment against the anchor; both offsets
                // are zero.
                pop.showAsDropDown(anchor, 0, 0, 5);
                // The popup is kept as the anchor's tag, so it can be read back from the anchor
                // later.
                anchor.setTag(pop);
            }
        } catch (Exception e) {
            // Any failure is swallowed; a line is logged only when SdkLog.debug is on.
            if (SdkLog.debug) {
                Log.i(NewsOnePageDetailActivity.class.getSimpleName(), "DebugPopuWinow show exception ,but ignore");
            }
        }
    }
}
