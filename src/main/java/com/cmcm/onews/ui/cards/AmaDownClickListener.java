/*
 * Click listener for AmaCardHolder's down button; a tap only shows a short toast with the text
 * "down".
 */
package com.cmcm.onews.ui.cards;

import android.view.View;

class AmaDownClickListener implements View.OnClickListener {

    final AmaCardHolder holder;

    AmaDownClickListener(AmaCardHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.showToast("down");
    }
}
