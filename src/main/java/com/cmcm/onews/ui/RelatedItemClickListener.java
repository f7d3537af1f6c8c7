/*
 * Click handler for one related news card. It marks an unread card as read, redraws its row and
 * saves the change off the main thread, then passes the click to the adapter's item listener.
 */
package com.cmcm.onews.ui;

import android.view.View;

import com.cmcm.onews.model.ItemFlags;
import com.cmcm.onews.service.UpdateStatusTask;
import com.cmcm.onews.ui.cards.NewsCard;
import com.cmcm.onews.util.BackgroundHandlerThread;

class RelatedItemClickListener implements View.OnClickListener {
    final NewsCard item;
    final RelatedNewsAdapter adapter;
    final int position;

    RelatedItemClickListener(RelatedNewsAdapter relatedAdapter, NewsCard card, int itemPosition) {
        adapter = relatedAdapter;
        item = card;
        position = itemPosition;
    }

    @Override
    public void onClick(View view) {
        // Cards that are already read, or whose action equals the hex flag for 64, skip the read
        // update; the others are redrawn at once and UpdateStatusTask is posted to the background
        // thread.
        if (item.getNews() != null && !item.getNews().isRead() && !ItemFlags.toHexFlag(64).equals(item.getNews().getAction())) {
            item.getNews().setIsRead(1);
            adapter.notifyItemChanged(position);
            UpdateStatusTask updateStatusTask = new UpdateStatusTask(
                    item.getScenario(), item.getTitle(), item.getOriginalNews(), position);
            BackgroundHandlerThread.post(updateStatusTask);
        }
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(position, view, item, adapter.getItemViewType(position));
            // setTop(true) runs only when a listener received the click.
            item.setTop(true);
        }
    }
}
