/*
 * Host hook called with the item, its scenario and its origin; the returned Intent is the one used
 * to open the item.
 */
package com.cmcm.onews.sdk;

import android.content.Context;
import android.content.Intent;

import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;

/** Lets the host app build the intent that opens a news item; null leaves it to the SDK. */
public interface IntentFactory {
    Intent createIntent(Context context, ONewsScenario scenario, NewsItem item, int from);
}
