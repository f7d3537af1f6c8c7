/*
 * Opens NewsSdkAltasActivity on a tap, starting at index 0 of the card's body image list and
 * passing its content id. The activity is launched with the anchor view's context, not the tapped
 * view's context.
 */
package com.cmcm.onews.ui.cards;

import android.view.View;

import com.cmcm.onews.ui.NewsSdkAltasActivity;

class OpenAltasClickListener implements View.OnClickListener {

    final NewsCard card;
    final View anchor;

    OpenAltasClickListener(NewsCard card, View anchor) {
        super();
        this.card = card;
        this.anchor = anchor;
    }

    @Override
    public void onClick(View v) {
        if (anchor.getContext() != null) {
            NewsSdkAltasActivity.startWithUrls(anchor.getContext(), 0, ((NewsCard)card).news.getBodyImageList(), null, null, card.getNews().getContentId());
        }
    }
}
