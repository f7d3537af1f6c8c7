/*
 * Related-news view for the video fragment. Its expanded state follows the fragment's mIsShowImg,
 * and a tapped item replaces the current news in the hosting NewsOnePageVideoActivity.
 */
package com.cmcm.onews.fragment;

import android.content.Context;

import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.ui.NewsOnePageVideoActivity;
import com.cmcm.onews.ui.RelatedNewsView;

class VideoCallbackAdapter extends RelatedNewsView {
    final NewsOnePageVideoFragment fragment;

    /**
     * Selected ids are ignored here.
     */
    @Override
    public void onNewsIdSelected(String str) {
    }

    VideoCallbackAdapter(NewsOnePageVideoFragment newsOnePageVideoFragment, Context context, boolean isOpenCustomNews) {
        super(context, isOpenCustomNews);
        this.fragment = newsOnePageVideoFragment;
    }

    @Override
    public boolean isExpanded() {
        return this.fragment.mIsShowImg;
    }

    @Override
    public void onNewsClicked(NewsItem news) {
        // Clicks are dropped when the fragment is detached or is hosted by any other activity.
        if (this.fragment.getActivity() != null && (this.fragment.getActivity() instanceof NewsOnePageVideoActivity)) {
            ((NewsOnePageVideoActivity) this.fragment.getActivity()).replaceNews(news);
        }
    }
}
