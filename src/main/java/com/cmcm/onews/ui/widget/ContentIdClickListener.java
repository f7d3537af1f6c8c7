/*
 * Click handler for the debug content-id popup that opens the debug detail result activity for the
 * captured news item's content id and scenario.
 */
package com.cmcm.onews.ui.widget;

import android.view.View;
import android.widget.PopupWindow;

import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.ui.debug.NewsDebugDetailResultActivity;

final class ContentIdClickListener implements View.OnClickListener {

    final PopupWindow popup;
    final NewsItem contentItem;
    final ONewsScenario scenario;

    ContentIdClickListener(PopupWindow popup, NewsItem item, ONewsScenario scenario) {
        this.popup = popup;
        this.contentItem = item;
        this.scenario = scenario;
    }

    @Override
    public void onClick(View view) {
        // The context comes from the popup's content view, so the listener holds no context of its
        // own; the item's content id is read at click time, not at construction.
        NewsDebugDetailResultActivity.start(popup.getContentView().getContext(), contentItem.getContentId(), scenario);
    }
}
