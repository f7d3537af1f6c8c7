/*
 * Adapts the live blog cards and sends two callbacks back to NewsLiveBlogFragment: a data change
 * asks the fragment to load more, and a video click reports in the video tab and then opens the
 * player.
 */
package com.cmcm.onews.fragment;

import android.content.Context;

import com.cmcm.onews.dislike.VtabActionReport;
import com.cmcm.onews.ui.NewsListAdapter2;
import com.cmcm.onews.ui.cards.ItemCard;
import com.cmcm.onews.ui.video.cm.CmVideoPlayerManager;

/**
 * Card list that routes paging and video clicks back to the owning live blog fragment.
 */
class LiveBlogAdapter extends NewsListAdapter2 {
    final NewsLiveBlogFragment fragment;

    LiveBlogAdapter(NewsLiveBlogFragment fragment, Context context, boolean contentExpanded, boolean onlyWifiPlay) {
        // The fragment's console is handed to the base, so the fragment must be able to supply it
        // before the adapter is built.
        super(context, contentExpanded, onlyWifiPlay, true, true, fragment.getConsole());
        this.fragment = fragment;
    }

    @Override
    protected void onDataChanged() {
        fragment.pullLoadUp();
    }

    /**
     * The report goes out only in the video tab with a non-null item and content id; the player is
     * shown in every case.
     */
    @Override
    protected void onVideoClick(ItemCard videoCard) {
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
