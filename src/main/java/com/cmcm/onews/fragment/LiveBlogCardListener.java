package com.cmcm.onews.fragment;

import android.content.Context;

import com.cmcm.onews.dislike.VtabActionReport;
import com.cmcm.onews.ui.VideoListView;
import com.cmcm.onews.ui.cards.VideoCard;
import com.cmcm.onews.ui.cards.VideoCardViewHolder;
import com.cmcm.onews.ui.video.cm.CmVideoPlayerManager;

/**
 * Card list that routes paging and video clicks back to the owning live blog fragment.
 */
class LiveBlogCardListener extends VideoListView {
    final NewsLiveBlogFragment fragment;

    LiveBlogCardListener(NewsLiveBlogFragment fragment, Context context, boolean contentExpanded, boolean onlyWifiPlay) {
        super(context, contentExpanded, onlyWifiPlay);
        this.fragment = fragment;
    }

    @Override
    protected void onLoadMore() {
        fragment.pullLoadUp();
    }

    /**
     * The report goes out only in the video tab with a non-null item and content id; the player is
     * shown in every case.
     */
    @Override
    protected void onVideoClick(VideoCard videoCard, VideoCardViewHolder holder) {
        if (fragment.mIsVideoTab) {
            if (videoCard != null && videoCard.getNewsItem() != null) {
                if ((videoCard.getNewsItem().getContentId() != null)) {
                    new VtabActionReport().setAction(1).setVideoId(videoCard.getNewsItem().getContentId()).report();
                }
            }
        }
        CmVideoPlayerManager.getInstance().show(fragment.getContext(), videoCard, fragment, fragment.mScenario, fragment.mIsVideoTab);
    }
}
