/*
 * Handles taps in the related news list: it marks the item read, redraws the list and passes the
 * click to the view and its hooks.
 */
package com.cmcm.onews.ui;

import android.view.View;
import android.widget.AdapterView;

import com.cmcm.onews.model.NewsItem;

class RelatedNewsItemClickListener implements AdapterView.OnItemClickListener {
    final RelatedNewsView relatedView;

    RelatedNewsItemClickListener(RelatedNewsView relatedView) {
        this.relatedView = relatedView;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // A missing or empty list is ignored; position is assumed to index newsList, the same list
        // the adapter shows.
        if (relatedView.newsList == null || relatedView.newsList.size() <= 0) {
            return;
        }
        NewsItem item = (NewsItem) relatedView.newsList.get(position);
        relatedView.addClickedNews(item);
        // Setting the flag and notifying the adapter lets the row redraw with the new read value.
        item.setIsRead(1);
        relatedView.newsList.set(position, item);
        relatedView.adapter.notifyDataSetChanged();
        // The selected id is reported before onNewsClicked runs.
        relatedView.onNewsIdSelected(((NewsItem) relatedView.newsList.get(position)).getContentId());
        relatedView.onNewsClicked(item);
    }
}
