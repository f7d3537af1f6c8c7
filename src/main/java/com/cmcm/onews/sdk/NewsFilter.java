/*
 * Host callback taking the same five arguments as ActivityLauncher.launch and returning a boolean.
 */
package com.cmcm.onews.sdk;

import android.content.Context;

import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;

/** Lets the host handle the opening of an item itself: true when it did. */
public interface NewsFilter {
    boolean accept(Context context, ONewsScenario scenario, NewsItem item, int flag, int from);
}
