/*
 * Card with two buttons whose clicks it routes to a MoreCardListener by view id.
 */
package com.cmcm.onews.ui.cards;

import android.view.View;

import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.sdk.R;

public class MoreCard extends NewsCard implements View.OnClickListener {

    public MoreCardListener listener;

    public void setListener(MoreCardListener listener) {
        this.listener = listener;
    }

    public MoreCard(NewsItem news, ONewsScenario scenario) {
        super(news, scenario);
        this.position = CardType.MORE_CARD;
    }

    /**
     * R.id.bY is the view MoreCardHolder names closeView and maps to onPrimaryAction; R.id.cv is
     * moreView and maps to onSecondaryAction. Other ids, and a missing listener, are ignored.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.bY) {
            if (listener != null) {
                listener.onPrimaryAction();
            }
        } else if (id == R.id.cv) {
            if (listener != null) {
                listener.onSecondaryAction();
            }
        }

    }

}
