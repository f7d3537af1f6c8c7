/*
 * Builds explicit intents for news screens and packs a news item and its context into extras.
 * Callers use createIntent first and then putNewsExtras on the result.
 */
package com.cmcm.onews.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;

class IntentHelper {
	public static Intent createIntent(Context context, @SuppressWarnings("rawtypes") Class clz) {
		Intent intent = new Intent();
		intent.setClass(context, clz);
		return intent;
	}

	/**
	 * Returns the same intent it was given. ":news" and ":from" are always written. ":bundle" is
	 * added only for a non-null scenario, and ":extra" only for non-null extras, so readers must
	 * handle either key being absent.
	 */
	public static Intent putNewsExtras(Intent intent, NewsItem item,
			ONewsScenario scenario, int from, Bundle extras) {
		intent.putExtra(":news",
				item.toContentValues());
		intent.putExtra(":from", from);
		if (scenario != null) {
			// The scenario goes in as a Parcelable inside its own Bundle under ":scenario", not
			// directly on the intent.
			Bundle bundle = new Bundle();
			bundle.putParcelable(":scenario", scenario);
			intent.putExtra(":bundle", bundle);
		}
		if (extras != null) {
			intent.putExtra(":extra", extras);
		}
		return intent;
	}
}
