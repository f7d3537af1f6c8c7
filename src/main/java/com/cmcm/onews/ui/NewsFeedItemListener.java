/*
 * Card listener for a news feed with inline video, where availability follows host.isInlineVideo.
 */
package com.cmcm.onews.ui;

import com.cmcm.common.ClickTimeRecorder;
import com.cmcm.onews.ui.cards.CardListener;
import com.cmcm.onews.ui.cards.ContainerHolder;
import com.cmcm.onews.ui.cards.ItemCard;
import com.cmcm.onews.ui.cards.TopicItem;
import com.cmcm.onews.util.ReportThread;

/**
 * Reports exposure and the first click of each card by title.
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
			// Topic items play inline in their container holder; other cards go through
			// onVideoClick.
			if (item instanceof TopicItem) {
				host.playVideo(item, totalHolder);
			} else {
				host.onVideoClick(item);
			}
	        // Every bind records the click time and marks the card as top, even when the report
	        // below is skipped.
	        ClickTimeRecorder.getInstance().setLastClickTime(System.currentTimeMillis());
			item.setTop(true);
			// A title already in either map is not logged or reported again. Storing it in
			// secondAdMap makes later binds with the same title skip this block.
			if (!host.secondAdMap.containsKey(item.getTitle())
					&& !host.firstAdMap.containsKey(item.getTitle())) {
				host.secondAdMap.put(item.getTitle(), item);
				if (item.getNewsItem() != null) {
					host.printLog("点击视频\tcontentid\t"
											+ item.getNewsItem().getContentId(),
									102);
				}
				// The report is posted to ReportThread with a 100 ms delay instead of running on
				// the caller's thread.
				ReportThread.postDelayed(new VideoClickTask(this, item), 100L);
			}
		}
	}
