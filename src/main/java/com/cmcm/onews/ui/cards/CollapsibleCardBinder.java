/*
 * Shows or collapses a CollapsibleCard's row. bind reads the card's onWaveDone flag and switches
 * the item view between visible at wrap-content height and invisible at a height of 1 pixel.
 */
package com.cmcm.onews.ui.cards;

import android.view.View;
import android.view.ViewGroup;

import com.android.volley.toolbox.ImageLoader;
import com.cmcm.onews.model.ImageViewHolder;

public class CollapsibleCardBinder extends ImageViewHolder {

  public CollapsibleCardBinder(View itemView) {
    super(itemView);
  }

  @Override
  public void bind(NewsCardBase cardBase, boolean isImageVisible, boolean isImageDownloadPriority, boolean isForTitlebarWave,
                   boolean isScrollIdle, boolean lazyMode, ImageLoader.ImageListener imageLoader) {
    CollapsibleCard card = (CollapsibleCard) cardBase;
    NewsCardBase.setVisibilityIfChanged(itemView, card.onWaveDone() ? View.VISIBLE : View.INVISIBLE);
    // A 1-pixel height together with INVISIBLE keeps the row in the list while it takes almost no
    // space and draws nothing.
    CollapsibleCard.setViewHeight(itemView, card.onWaveDone() ? ViewGroup.LayoutParams.WRAP_CONTENT : 1);
  }
}
