/*
 * Handles a click on a related-news item. It opens the item's detail screen, records the click in
 * the report configuration when that exists, marks the item opened for read-time reporting and
 * reports the open. Clicks whose data is not a NewsCard do nothing.
 */
package com.cmcm.onews.fragment;

import android.view.View;

import com.cmcm.onews.dislike.ReadTimeReporter;
import com.cmcm.onews.dislike.ReportEvent2;
import com.cmcm.onews.ui.NewsDetailLauncher;
import com.cmcm.onews.ui.OnRelatedItemClickListener;
import com.cmcm.onews.ui.cards.NewsCard;

class RelateItemClickListener implements OnRelatedItemClickListener {
    final NewsOnePageDetailFragment fragment;

    RelateItemClickListener(NewsOnePageDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int section, View view, Object data, int pos) {
        if (data instanceof NewsCard) {
            NewsCard card = (NewsCard) data;
            NewsDetailLauncher.startRelatedDetail(card, view.getContext(),
                    fragment.mONews.getContentId(), fragment.mRelateNewsUpack,
                    fragment.isFromLockScreenOnlyForDetail() ? 67 : 55);
            if (fragment.mNewsDetailReportConfigtion != null) {
                fragment.mNewsDetailReportConfigtion.getClickCache().recordClick(card.getNewsItem());
            }
            ReadTimeReporter.getInstance().onNewsOpened(card.getNewsItem().getContentId());
            // The third value is 1 when the card's holder can be recycled and 2 otherwise.
            ReportEvent2.report(card.getNewsItem().getContentId(), 0, card.holder.canRecycle() ? 1 : 2);
        }
    }
}
