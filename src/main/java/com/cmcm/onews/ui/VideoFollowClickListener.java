package com.cmcm.onews.ui;

import android.view.View;

import com.cmcm.onews.dislike.VideoActionReport;
import com.cmcm.onews.sdk.NewsSdk;

class VideoFollowClickListener implements View.OnClickListener {
    final NewsOnePageVideoActivity activity;

    VideoFollowClickListener(NewsOnePageVideoActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View paramView) {
        // The follow action is reported before follow() runs, whatever the SDK enabled state.
        new VideoActionReport().setVideoId(activity.news.getContentId()).setAction(4).report();
        if (NewsSdk.INSTAMCE.isEnabled()) {
            activity.follow();
        }
        if (!NewsSdk.INSTAMCE.isEnabled()) {
            activity.follow();
        }
    }
}
