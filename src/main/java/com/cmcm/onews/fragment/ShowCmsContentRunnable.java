/*
 * Fills the CMS screen from a first result. When the header carries an extra channel, the
 * channel's icon, header view and name are shown, and the paging offset and upack are stored. A
 * non-empty item list replaces the adapter data, and the news list is shown in every case.
 */
package com.cmcm.onews.fragment;

import com.cmcm.onews.fetch.NewsResult;

import java.util.List;

class ShowCmsContentRunnable implements Runnable {
    final NewsOpenCmsFragment fragment;
    final List items;
    final NewsResult result;

    ShowCmsContentRunnable(NewsOpenCmsFragment newsOpenCmsFragment, NewsResult newsResult, List list) {
        this.fragment = newsOpenCmsFragment;
        this.result = newsResult;
        this.items = list;
    }

    @Override
    public void run() {
        if (!(this.result == null || this.result.getNewsList() == null || this.result.getNewsList().getHeader().getExtraChannel() == null)) {
            this.fragment.showPic(this.fragment.mTopImage, this.result.getNewsList().getHeader().getExtraChannel().getIcon());
            this.fragment.setHeadViewCmsHeader(this.result.getNewsList().getHeader().getExtraChannel());
            this.fragment.mTopName.setText(this.result.getNewsList().getHeader().getExtraChannel().getName());
            this.fragment.offset = this.result.getNewsList().getHeader().getOffset();
            this.fragment.mUpack = this.result.getNewsList().getHeader().getUpack();
        }
        // A null or empty list keeps the adapter's current data.
        if (!(this.items == null || this.items.isEmpty())) {
            this.fragment.mAdapter.setData(this.items);
        }
        this.fragment.showNewsList();
    }
}
