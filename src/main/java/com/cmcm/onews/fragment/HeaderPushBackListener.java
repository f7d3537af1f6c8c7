/*
 * Reacts to the push-back choice in the one-page video header while its activity is alive.
 * Subscribing saves the back channel together with the current news. Declining returns to the list
 * and sends a report with action 5 for the content. In both cases a video action report with
 * action 27 is then sent for the same id.
 */
package com.cmcm.onews.fragment;

import android.content.Context;

import com.cmcm.onews.dislike.ReportEvent;
import com.cmcm.onews.dislike.VideoActionReport;
import com.cmcm.onews.model.RelateNewsHelper;
import com.cmcm.onews.ui.NewsOnePageHeaderGuiPushBack;

class HeaderPushBackListener extends NewsOnePageHeaderGuiPushBack {
    final NewsOnePageVideoFragment fragment;

    HeaderPushBackListener(NewsOnePageVideoFragment newsOnePageVideoFragment, Context context, int i, String str) {
        super(context, i, str);
        this.fragment = newsOnePageVideoFragment;
    }

    @Override
    public void onPushBack(boolean isSubscribe) {
        // Skipped entirely once the activity is null or finishing, so no report is sent either.
        if (this.fragment.mActivity != null && !this.fragment.mActivity.isFinishing()) {
            if (isSubscribe) {
                RelateNewsHelper.saveChannel(getContext(), this.fragment.mBackChannel, this.fragment.mONews);
            } else {
                this.fragment.mActivity.returnToList();
                new ReportEvent().setContentId(this.fragment.mONews.getContentId()).setAction(5).report();
            }
            new VideoActionReport().setVideoId(this.fragment.mONews.getContentId()).setAction(27).report();
        }
    }
}
