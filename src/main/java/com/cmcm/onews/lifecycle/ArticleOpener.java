/*
 * Opens a news card's article through OnewsManager, choosing an entry id and extra bundle from the
 * type of the calling activity, and returns the manager's result.
 */
package com.cmcm.onews.lifecycle;

import android.app.Activity;
import android.os.Bundle;

import com.cmcm.onews.collect.NewsCollectActivity;
import com.cmcm.onews.sdk.OnewsManager;
import com.cmcm.onews.ui.NewsAlbumActivity;
import com.cmcm.onews.ui.NewsLiveBlogActivity;
import com.cmcm.onews.ui.cards.CricketGameCard;
import com.cmcm.onews.ui.cards.NewsCard;

public class ArticleOpener {
	public static boolean openArticle(NewsCard news, Activity activity) {
		boolean flag;
		if (activity instanceof NewsAlbumActivity) {
			NewsAlbumActivity newsAlbumActivity = (NewsAlbumActivity) activity;
			Bundle bundle = new Bundle();
			// From an album screen, the album's content id is passed under ":related_contentid"
			// with entry id 56.
			bundle.putString(":related_contentid",
					newsAlbumActivity.getContentId());
			flag = OnewsManager.INSTAMCE.openNewsWithBundle(activity,
					news.getScenario(), news.getNews(),
					56, bundle);
		} else {
			// check whether article has match list
			Bundle matchBundle = null;
			// matchBundle stays null for items that have no match list.
			if (news.getNews() != null && news.getNews().getMatchList() != null) {
				matchBundle = new Bundle();
				CricketGameCard
						.indexOfBestItem(news.getNews().getMatchList());
			}

			int enterId;
			// A live blog screen gives 61, the collection screen 64 and any other screen 50.
			if (activity instanceof NewsLiveBlogActivity) {
				enterId = 61;
			} else if (activity instanceof NewsCollectActivity) {
				enterId = 64;
			} else {
				enterId = 50;
			}

			flag = OnewsManager.INSTAMCE.openNewsWithBundle(activity,
					news.getScenario(), news.getNews(), enterId, matchBundle);
		}
		return flag;
	}
}
