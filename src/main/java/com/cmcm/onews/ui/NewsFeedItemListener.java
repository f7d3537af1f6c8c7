package com.cmcm.onews.ui;

import com.cmcm.common.ClickTimeRecorder;
import com.cmcm.onews.ui.cards.CardListener;
import com.cmcm.onews.ui.cards.ContainerHolder;
import com.cmcm.onews.ui.cards.ItemCard;
import com.cmcm.onews.ui.cards.TopicItem;
import com.cmcm.onews.util.ReportThread;

/**
 * Reports exposure and the first click of each card by id.
 */
class NewsFeedItemListener implements CardListener {
		final NewsListAdapter2 host;

		NewsFeedItemListener(NewsListAdapter2 host) {
			this.host = host;
		}

		@Override
		public boolean isAvailable() {
			return host.isInlineVideo();
		}

		@Override
		public void bindItem(ItemCard item, ContainerHolder totalHolder) {
			if (item instanceof TopicItem) {
				host.reportNewsItemExpose(item, totalHolder);
			} else {
				host.reportInlineVideoItemExpose(item);
			}
	        ClickTimeRecorder.getInstance().setLastClickTime(System.currentTimeMillis());
			// Marked clicked on every call, even for ids already reported.
			item.setClicked(true);
			// An id in either map was already handled, so each id is reported once.
			if (!host.secondAdMap.containsKey(item.getId())
					&& !host.firstAdMap.containsKey(item.getId())) {
				host.secondAdMap.put(item.getId(), item);
				if (item.getNewsItem() != null) {
					host.reportAction("点击视频\tcontentid\t"
											+ item.getNewsItem().getContentId(),
									102);
				}
				// The channel report runs on the report thread 100 ms later.
				ReportThread.postDelayed(new VideoClickTask(this, item), 100L);
			}
		}
	}
