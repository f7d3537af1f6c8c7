/*
 * Handles the follow or collect button on the video page: it sends a video action report with
 * action 4, then toggles the collected state.
 */
package com.cmcm.onews.ui;

import android.view.View;

import com.cmcm.onews.dislike.VideoActionReport;
import com.cmcm.onews.sdk.OnewsManager;

class VideoFollowClickListener implements View.OnClickListener {
    final NewsOnePageVideoActivity activity;

    VideoFollowClickListener(NewsOnePageVideoActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View paramView) {
        new VideoActionReport().setVideoId(activity.newsItem.getContentId()).setAction(4).report();
        // The report goes out before any toggle; toggleCollect runs in whichever isEnabled branch
        // holds.
        if (OnewsManager.INSTAMCE.isEnabled()) {
            activity.toggleCollect();
        }
        if (!OnewsManager.INSTAMCE.isEnabled()) {
            activity.toggleCollect();
        }
    }
}
