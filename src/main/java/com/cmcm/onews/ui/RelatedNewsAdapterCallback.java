/*
 * Adapter callback for RelatedNewsView: it answers isExpanded with the view's limit mode and, for
 * each bound item, records the item as shown and sends a show report with the related source.
 */
package com.cmcm.onews.ui;

import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.dislike.ReportEvent2;

class RelatedNewsAdapterCallback implements NewsListCallback {
    final RelatedNewsView relatedView;

    RelatedNewsAdapterCallback(RelatedNewsView relatedView) {
        this.relatedView = relatedView;
    }

    @Override
    public boolean isExpanded() {
        return relatedView.isLimitMode;
    }

    @Override
    public void onItemBound(NewsItem item) {
        relatedView.addShownNews(item);
        ReportEvent2.reportShow(item.getContentId(), ReportEvent2.SOURCE_RELATED);
    }
}
