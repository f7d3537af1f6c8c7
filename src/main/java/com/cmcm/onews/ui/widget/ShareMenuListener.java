/*
 * Callbacks from ShareMenu: onShareClick when the submit hint is tapped, and onMenuDismissed when
 * the popup closes after the header has set a positive value.
 */
package com.cmcm.onews.ui.widget;

import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;

public interface ShareMenuListener {
   void onShareClick(NewsItem news, ONewsScenario scenario);

   void onMenuDismissed();
}
