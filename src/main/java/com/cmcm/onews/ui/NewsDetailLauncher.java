/*
 * Static entry points that open NewsOnePageDetailActivity for a news item. Three methods build the
 * intent through IntentHelper's createIntent and putNewsExtras, then start it. They differ in
 * intent flags and the "from" value passed. The fourth method puts related ids in a Bundle and
 * delegates to OnewsManager.openNewsWithBundle.
 */
package com.cmcm.onews.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.sdk.OnewsManager;
import com.cmcm.onews.sdk.R;
import com.cmcm.onews.ui.cards.NewsCard;

public class NewsDetailLauncher {
	
	public static void startDetailWithExtras(Context context, NewsItem item,
			ONewsScenario  scenario, int from, Bundle extras) {
		Intent intent = IntentHelper.createIntent(context,
				NewsOnePageDetailActivity.class);
		intent = IntentHelper.putNewsExtras(intent, item, scenario, from,
				extras);
		// A from of 59 adds FLAG_ACTIVITY_NEW_TASK, for example when the context is not an
		// activity. Other values start the activity in the caller's task.
		if (from == 59) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
		// The override must follow startActivity to affect that transition. It needs an Activity,
		// so a plain Context skips it. Only a from of 67 enters the R.anim.g animation.
		if (from == 67) {
			if (context instanceof Activity) {
				((Activity) context).overridePendingTransition(
						R.anim.g, 0);
			}
		}
	}
	
	public static void startDetailNewTask(Context context, NewsItem item,
			ONewsScenario  scenario, int flags, Bundle extras) {
		Intent intent = IntentHelper.createIntent(context,
				NewsOnePageDetailActivity.class);
		// FLAG_ACTIVITY_NEW_TASK is always set, and caller flags are added on top of it. The from
		// value is fixed at 56 whatever the caller wants.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.addFlags(flags);
		intent = IntentHelper.putNewsExtras(intent, item, scenario,
				56, extras);
		context.startActivity(intent);
	}
	
	public static void startDetail(Context context, NewsItem item,
			ONewsScenario  scenario, int from) {
		Intent intent = IntentHelper.createIntent(context,
				NewsOnePageDetailActivity.class);
		intent = IntentHelper.putNewsExtras(intent, item, scenario, from, null);
		context.startActivity(intent);
	}
	
	/**
	 * Opens the card's news, passing the related content id and upack as extras.
	 */
	public static boolean startRelatedDetail(NewsCard card,Context context,String contentId,String upack,int from) {
		// The two values go under ":related_contentid" and ":related_upack". The result is
		// whatever openNewsWithBundle returns.
		Bundle bundle = new Bundle();
		bundle.putString(":related_contentid", contentId);
		bundle.putString(":related_upack", upack);
		return OnewsManager.INSTAMCE.openNewsWithBundle(context, card.getScenario(), card.getNews(), from, bundle);
	}
}
