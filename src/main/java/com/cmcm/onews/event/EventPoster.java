/*
 * Static shortcuts that each build one event from their arguments and queue it with
 * EventManager.send, so listeners receive it later on the manager's thread. Because these call
 * send rather than BaseEvent.post, events created here keep createdTime at 0 and their toString
 * timing spans are measured from zero.
 */
package com.cmcm.onews.event;

import com.cmcm.onews.model.CityInfo;
import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;

import java.util.List;

public class EventPoster {

	public static void postClearOffline() {
		EventManager.getInstance().send(new ClearOfflineEvent());
	}

	public static void postConsoleChange() {
		EventManager.getInstance().send(new ConsoleChangeEvent());
	}

	public static void postShowSubscribeGuide() {
		EventManager.getInstance().send(new ShowSubscribeGuideEvent());
	}

	/**
	 * NewsListEvent keeps this list by reference, so later changes by the caller are visible to
	 * listeners.
	 */
	public static void postNewsList(ONewsScenario sc, List newsList) {
		EventManager.getInstance().send(new NewsListEvent(sc, newsList));
	}

	public static void postFontStyle(int fontStyle) {
		EventManager.getInstance().send(new WebViewFontStyleEvent(fontStyle));
	}

	public static void postPlain() {
		EventManager.getInstance().send(new PlainEvent());
	}

	public static void postNoop() {
		EventManager.getInstance().send(new NoopEvent());
	}

	public static void postCategoryTest(boolean enabled) {
		EventManager.getInstance().send(new CategoryTestEvent(enabled));
	}

	public static void postEditedCategory(byte d) {
		EventManager.getInstance().send(new EditedCategoryEvent(d));
	}

	public static void postModifySubscribe(boolean subscribed) {
		EventManager.getInstance().send(new ModifySubscribeEvent(subscribed));
	}

	/**
	 * RefreshMatchEvent copies the list at construction, so the caller may reuse it afterward; a
	 * null list throws here.
	 */
	public static void postRefreshMatch(List result) {
		EventManager.getInstance().send(new RefreshMatchEvent(result));
	}

	public static void postText(String text) {
		EventManager.getInstance().send(new TextEvent(text));
	}

	public static void postNewsBody(CityInfo newsBody) {
		EventManager.getInstance().send(new NewsBodyEvent(newsBody));
	}

	public static void postDetailReadmore() {
		EventManager.getInstance().send(new DetailReadmoreEvent());
	}

	public static void postCommentUpdate() {
		EventManager.getInstance().send(new CommentUpdateEvent());
	}

	/**
	 * The no-arg BookmarkEvent keeps mode 0, so isAdd is false; postAddBookmark passes 1 to make
	 * it true.
	 */
	public static void postRemoveBookmark() {
		EventManager.getInstance().send(new BookmarkEvent());
	}

	public static void postAddBookmark() {
		EventManager.getInstance().send(new BookmarkEvent(1));
	}

	public static void postInsertNewsToHot(NewsItem newsItem, NewsItem item) {
		EventManager.getInstance().send(
				new InsertNewsToHotEvent(newsItem, item));
	}

	public static void postAutoPlayGifConfig() {
		EventManager.getInstance().send(new AutoPlayGifConfigEvent());
	}

	/**
	 * The flag goes into a SwitchEvent and is read back through isEnabled.
	 */
	public static void postFlag(boolean flag) {
		EventManager.getInstance().send(new SwitchEvent(flag));
	}

	/**
	 * Wraps the item as the event's address, returned by getAddress.
	 */
	public static void postShowAddressUrl(NewsItem newsItem) {
		EventManager.getInstance().send(new ShowAddressUrlEvent(newsItem));

	}
	public static void postLockerScreenOpen(){
		EventManager.getInstance().send(new LockerScreenOpenEvent());
	}
}
