/*
 * Receives bottom-edge changes from a card height callback and stores each new value in the
 * fragment's bottom field.
 */
package com.cmcm.onews.fragment;

import com.cmcm.onews.ui.cards.HeightListener;

class BottomOffsetListener implements HeightListener {
    final NewsOpenCmsFragment fragment;

    BottomOffsetListener(NewsOpenCmsFragment newsOpenCmsFragment) {
        this.fragment = newsOpenCmsFragment;
    }

    @Override
    public void onBottomChanged(int bottom) {
        this.fragment.bottom = bottom;
    }
}
