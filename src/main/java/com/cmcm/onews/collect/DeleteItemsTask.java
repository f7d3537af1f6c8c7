/*
 * Deletes the bookmarked cards at the given adapter positions. Each position holding a NewsCard
 * has its stored record for that news and scenario removed and a cancelled mark reported. A single
 * remove-bookmark event then follows for the whole batch.
 */
package com.cmcm.onews.collect;

import com.cmcm.onews.dislike.MarkReport;
import com.cmcm.onews.event.EventPoster;
import com.cmcm.onews.storage.NewsStorage;
import com.cmcm.onews.ui.cards.NewsCard;
import com.cmcm.onews.ui.cards.NewsCardBase;

import java.util.Iterator;
import java.util.Set;

class DeleteItemsTask implements Runnable {

    final NewsCollectFragment fragment;
    final Set items;

    DeleteItemsTask(NewsCollectFragment fragment, Set items) {
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public void run() {
        // An empty set deletes nothing and posts no event.
        if (items.size() > 0) {
            for (Iterator iter = items.iterator(); iter.hasNext();) {
                int position =  ((Integer) iter.next()).intValue();
                // Positions are looked up in the adapter's list as it is when this runs. The list
                // must hold the same cards at those indexes as when they were selected.
                NewsCardBase item = fragment.mAdapter.getItem(position);
                if (item instanceof NewsCard) {
                    NewsStorage.getInstance().deleteRecord(((NewsCard) item).getNews(), ((NewsCard) item).getScenario());
                    MarkReport.reportMarkCancel(false,((NewsCard) item).getNews());
                }
            }
            EventPoster.postRemoveBookmark();
        }

    }

}
