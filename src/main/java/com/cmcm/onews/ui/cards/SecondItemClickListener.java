/*
 * Click handler for the second link entry. It opens link 1 through the owning card, which ignores
 * the click when fewer than two links exist.
 */
package com.cmcm.onews.ui.cards;

import android.view.View;

class SecondItemClickListener implements View.OnClickListener {

    final CricketGameCard owner;

    SecondItemClickListener(CricketGameCard owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (v != null) {
            this.owner.openItem(1, v.getContext());
        }
    }
}
