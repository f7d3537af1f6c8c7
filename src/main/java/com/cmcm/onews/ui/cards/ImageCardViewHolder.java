/*
 * Renders an ImageCard as an image, a title and a summary line. A null card clears all three
 * instead of failing. Recycling is allowed only when isImageReady reports the image view ready.
 */
package com.cmcm.onews.ui.cards;

import android.view.View;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.cmcm.onews.bitmapcache.AsyncImageView;
import com.cmcm.onews.model.ImageViewHolder;
import com.cmcm.onews.sdk.R;

public class ImageCardViewHolder extends ImageViewHolder {
  AsyncImageView imageView;
  TextView titleView;
  TextView sourceView;

  @Override
  public boolean canRecycle() {
    return isImageReady(imageView);
  }

  public ImageCardViewHolder(View itemView) {
    super(itemView);
    imageView = (AsyncImageView) itemView.findViewById(R.id.cf);
    titleView = (TextView) itemView.findViewById(R.id.cs);
    sourceView = (TextView) itemView.findViewById(R.id.cm);
  }

  @Override
  public void bind(NewsCardBase cardBase, boolean isImageVisible, boolean isImageDownloadPriority, boolean isForTitlebarWave,
                   boolean isScrollIdle, boolean lazyMode, ImageLoader.ImageListener imageLoader) {
    ImageCard card = (ImageCard) cardBase;
    // A null card passes the cast above, and the else branch then blanks the image and both texts.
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
