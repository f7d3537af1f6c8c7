/*
 * Keeps at most one pinned ("stick") item at the head of a feed list. pickTopItem finds the first
 * provider whose stick is still live and clears the stick flag on the other items it scans, and
 * insertTop moves that provider to index 0, or to index 1 when an ad card holds the head. The
 * public methods combine these when new items are merged in front of, or behind, an existing list.
 */
package com.cmcm.onews.fetch;

import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.NewsItemProvider;
import com.cmcm.onews.ui.cards.AdCard;

import java.util.Iterator;
import java.util.List;

public class NewsListOrder {

    /**
     * @param list 将被就地重排，首个有效置顶节点移到头部
     */
    public static void reorder(List list) {
        if (list == null || list.isEmpty()) {
            //safe check
            return;
        }

        NewsItemProvider top = pickTopItem(list);
        insertTop(list, top);
    }

    /**
     * 将第二个参数列表整合到第一个参数列表，调出置顶的NewsItem与第一个参数列表置顶节点对比
     * 1.当第二个参数列表存在置顶节点，且状态有效时，按照新节点置顶
     * 2.当第一个置顶点状态无效时，按照第二次参数列表置顶逻辑
     * @param incoming 此列表将被操作，将首置顶节点调到第一位
     */
    public static void reorderWith(List original, List incoming) {
        if (original.isEmpty()) {
            // An empty list simply takes all incoming items, and the first live one among them is
            // pinned.
            original.addAll(0, incoming);
            NewsItemProvider top = pickTopItem(incoming);
            insertTop(original, top);
            return;
        }

        NewsItemProvider firstOriginalTop = (NewsItemProvider) original.get(0);
        NewsItem nItem = firstOriginalTop.getNewsItem();
        NewsItemProvider topNewcomer = pickTopItem(incoming);
        // A live pinned newcomer wins: the old head loses its stick, and the newcomer is moved to
        // the front of both lists.
        if (topNewcomer != null) {
            if (nItem != null) nItem.setStick(0);
            original.addAll(0, incoming);
            insertTop(original, topNewcomer);
            int newcomerIndex = incoming.indexOf(topNewcomer);
            if (newcomerIndex != -1) {
                incoming.add(0, incoming.remove(newcomerIndex));
            }
        } else if (topNewcomer == null && nItem != null && isStickActive(nItem)) {
            original.addAll(0, incoming);
            insertTop(original, firstOriginalTop);
        } else {
            original.addAll(0, incoming);
        }

    }

    /**
     * 将第二个参数列表追加到第一个参数列表末尾，并取消其中节点的置顶
     */
    public static void appendItems(List original, List incoming) {
        if (incoming == null) return;
        if (incoming.isEmpty()) return;

        for (Iterator iterator = incoming.iterator(); iterator.hasNext(); ) {
            NewsItemProvider newsItemProvider = (NewsItemProvider) iterator.next();
            if (newsItemProvider.getNewsItem() == null) continue;
            newsItemProvider.getNewsItem().setStick(0);
        }
        original.addAll(incoming);
    }

    private static void insertTop(List original, NewsItemProvider top) {
        if (top == null || original == null) return;

        // Removes the first equal occurrence, so the item is moved, not duplicated; for example
        // [ad, A, B] with B pinned becomes [ad, B, A].
        original.remove(top);
        NewsItemProvider first = original.isEmpty() ? null : (NewsItemProvider) original.get(0);
        if(first != null && ((first instanceof AdCard))) {
            original.add(1, top);
        } else {
            original.add(0, top);
        }
    }

    private static NewsItemProvider pickTopItem(List providers) {
        NewsItemProvider topNewsItemProvider = null;
        for (int i = 0; i < providers.size(); i++) {
            NewsItemProvider newsItemProvider = (NewsItemProvider)providers.get(i);
            NewsItem newsItem = newsItemProvider.getNewsItem();

            if (newsItem == null) continue;

            // Only the first live item wins; later live items are unstuck too, so within the
            // scanned list at most one item keeps its stick flag.
            if (isStickActive(newsItem) && topNewsItemProvider == null) {
                topNewsItemProvider = newsItemProvider;
            } else {
                newsItem.setStick(0);
            }
        }

        return topNewsItemProvider;
    }

    public static boolean isStickActive(NewsItem newsItem) {
        // The TTL is compared in epoch seconds: with a TTL of 1000, an item is live at second 999
        // and expired at second 1000.
        return newsItem.getStick() == 1 && (System.currentTimeMillis() / 1000) < newsItem.getStickTtl();
    }
}
