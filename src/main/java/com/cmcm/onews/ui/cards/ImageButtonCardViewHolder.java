/*
 * Renders an ImageButtonCard as an image, a title, a fixed label and a summary line. The label's
 * text, color and background are set the same way on every bind. A null card blanks the image and
 * texts instead of failing. Recycling is allowed only when isImageReady reports the image view
 * ready.
 */
package com.cmcm.onews.ui.cards;

import android.view.View;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.cmcm.onews.bitmapcache.AsyncImageView;
import com.cmcm.onews.model.ImageViewHolder;
import com.cmcm.onews.sdk.R;

public class ImageButtonCardViewHolder extends ImageViewHolder {

  AsyncImageView imageView;
  TextView titleView;
  TextView labelView;
  TextView sourceView;

  @Override
  public boolean canRecycle() {
    return isImageReady(imageView);
  }

  public ImageButtonCardViewHolder(View itemView) {
    super(itemView);
    imageView = (AsyncImageView) itemView.findViewById(R.id.cf);
    titleView = (TextView) itemView.findViewById(R.id.cs);
    labelView = (TextView) itemView.findViewById(R.id.cg);
    sourceView = (TextView) itemView.findViewById(R.id.cm);
    NewsCard.clearTextView(titleView);
  }

  @Override
  public void bind(NewsCardBase cardBase, boolean isImageVisible, boolean isImageDownloadPriority, boolean isForTitlebarWave,
                   boolean isScrollIdle, boolean lazyMode, ImageLoader.ImageListener imageLoader) {
    ImageButtonCard card = (ImageButtonCard) cardBase;
    // The label always shows the same string resource in opaque white on the same drawable,
    // whatever the card.
    labelView.setText(R.string.ar);
    labelView.setTextColor(0xffffffff);
    labelView.setBackgroundResource(R.drawable.m);
    // Casting null succeeds, so a null card reaches this check, and the else branch blanks every
    // view.
    if (card != null) {
      if (isImageVisible) {
        imageView.loadImage(card.getFirstImageUrl(), imageLoader);
      } else {
        imageView.loadImage("", imageLoader);
      }
      titleView.setText(card.getSummary());
      // The source line shows the news summary, or "" when the card has no news item.
      sourceView.setText((card.getNews() == null) ? "" : card.getNews().getSummary());
    } else {
      imageView.loadImage("", imageLoader);
      titleView.setText("");
      sourceView.setText("");
    }
  }
}
