/*
 * Header view whose push-back action runs only while the activity is alive. With isAdd true it
 * saves the back channel for the current news. Otherwise it returns to the main screen and reports
 * event action 5. Both paths then report action 27 for the news content id.
 */
package com.cmcm.onews.fragment;

import android.content.Context;

import com.cmcm.onews.dislike.ReportEvent;
import com.cmcm.onews.dislike.ReportHelper;
import com.cmcm.onews.model.RelateNewsHelper;
import com.cmcm.onews.ui.NewsOnePageHeaderGuiPushBack;

class PushBackListener extends NewsOnePageHeaderGuiPushBack {
    final NewsOnePageDetailFragment fragment;

    PushBackListener(NewsOnePageDetailFragment fragment, Context context, int width, String text) {
        super(context, width, text);
        this.fragment = fragment;
    }

    @Override
    public void onPushBack(boolean isAdd) {
        // A null or finishing activity skips both the action and every report.
        if (fragment.mActivity != null && !fragment.mActivity.isFinishing()) {
            if (isAdd) {
                RelateNewsHelper.saveChannel(getContext(), fragment.mBackChannel, fragment.mONews);
            } else {
                fragment.mActivity.backToMain();
                new ReportEvent().setContentId(fragment.mONews.getContentId()).setAction(5).report();
            }
            new ReportHelper().setContentId(fragment.mONews.getContentId()).setAction(27).report();
        }
    }
}
