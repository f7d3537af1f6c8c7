/*
 * Click handler for the first link entry of a cricket game card. It opens link 0 through the
 * owning card, using the clicked view's context.
 */
package com.cmcm.onews.ui.cards;

import android.view.View;

class FirstItemClickListener implements View.OnClickListener {

    final CricketGameCard owner;

    FirstItemClickListener(CricketGameCard owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (v != null) {
            this.owner.openItem(0, v.getContext());
        }
    }
}
