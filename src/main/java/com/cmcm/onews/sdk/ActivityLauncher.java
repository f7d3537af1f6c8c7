/*
 * Host callback: given the item, its scenario, a flag and an origin, it returns whether it opened
 * a screen.
 */
package com.cmcm.onews.sdk;

import android.content.Context;

import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;

/** Opens the screens of the item kinds that the host app shows itself; false when it does not. */
public interface ActivityLauncher {
    boolean launch(Context context, ONewsScenario scenario, NewsItem item, int flag, int from);
}
