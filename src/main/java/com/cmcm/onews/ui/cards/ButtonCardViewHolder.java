/*
 * Renders a button-style card into a shared NewsCardViewHolder. The constructor sets the card's
 * CardType, and bindButtonCard fills the holder's title, source label, info text and image from
 * the card. The source label gets one of two text and background pairs, chosen by whether the news
 * action matches the hex flag built from 16384. The tag view is hidden on every bind.
 */
package com.cmcm.onews.ui.cards;

import android.view.View;

import com.android.volley.toolbox.ImageLoader;
import com.cmcm.onews.model.ItemFlags;
import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.sdk.R;

public class ButtonCardViewHolder extends ScenarioCardBinder {
  public ButtonCardViewHolder(NewsItem newsItem, ONewsScenario scenario) {
    super(newsItem, scenario);
    position = CardType.BUTTON;
  }

  @Override
  public void bindButtonCard(NewsCardViewHolder holder, NewsCardBase cardBase, boolean isImageVisible, boolean isImageDownloadPriority,
                             boolean isForTitlebarWave, boolean isScrollIdle, boolean lazyMode, ImageLoader.ImageListener imageLoader) {
    ButtonCardViewHolder card = (ButtonCardViewHolder) cardBase;
    holder.title.setText(card.getSummary());
    // equalsIgnoreCase is called on the flag string, so a null action falls to the else branch
    // instead of throwing.
    if (ItemFlags.toHexFlag(16384).equalsIgnoreCase(card.getNews().getAction())) {
      holder.source.setText(R.string.ax);
      holder.source.setTextColor(0xffffffff);

      holder.source.setBackgroundResource(R.drawable.l);
    } else {
      holder.source.setText(R.string.ar);
      holder.source.setTextColor(0xffffffff);

      holder.source.setBackgroundResource(R.drawable.m);
    }

    holder.time.setText(card.getInfoText());

    // Hiding the tag on every bind keeps a tag left visible by a previously bound card from
    // carrying over.
    setVisibilityIfChanged(holder.tag, View.GONE);

    // When images are off, loadImage is still called, with an empty URL, so the image view is
    // rebound on every pass.
    if (isImageVisible) {
      holder.image.loadImage(card.getFirstImageUrl(), imageLoader);
    } else {
      holder.image.loadImage("", imageLoader);
    }

  }
}
