/*
 * On a tap, finds the tapped view's screen position and asks the hosting NewsBaseActivity to show
 * its guide for this card's news and scenario. In any other context nothing happens.
 */
package com.cmcm.onews.ui.cards;

import android.content.Context;
import android.view.View;

import com.cmcm.onews.ui.NewsBaseActivity;

class GuideClickListener implements View.OnClickListener {

    final NewsCard card;

    GuideClickListener(NewsCard card) {
        this.card = card;
    }

    @Override
    public void onClick(final View btn) {
        if (btn != null) {
            // getLocationOnScreen fills loc with x, then y, in screen coordinates.
            final int[] loc = new int[2];
            btn.getLocationOnScreen(loc);

            Context context = btn.getContext();
            if (context != null) {
                if (context instanceof NewsBaseActivity) {
                    ((NewsBaseActivity)context).showGuide(card.getNews(), card.getScenario(), loc);
                }
            }
        }
    }

}
