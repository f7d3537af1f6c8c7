/*
 * Click listener for AmaCardHolder's up button; a tap only shows a short toast with the text "up".
 */
package com.cmcm.onews.ui.cards;

import android.view.View;

class AmaUpClickListener implements View.OnClickListener {

    final AmaCardHolder holder;

    AmaUpClickListener(AmaCardHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.showToast("up");
    }
}
