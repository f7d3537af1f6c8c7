/*
 * Volley callback for a video thumbnail request started by VideoCardViewHolder.bind. A delivered
 * bitmap is shown only if the thumbnail view's tag still equals the URL this listener was created
 * for. An error puts the default drawable in place.
 */
package com.cmcm.onews.ui.cards;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.cmcm.onews.sdk.R;

class ThumbnailLoadListener implements ImageLoader.ImageListener {
  final VideoCardViewHolder holder;
  final String expectedUrl;

  ThumbnailLoadListener(VideoCardViewHolder holder, String expectedUrl) {
    this.holder = holder;
    this.expectedUrl = expectedUrl;
  }

  @Override
  public void onResponse(ImageLoader.ImageContainer container, boolean isImmediate) {
    // Volley can call onResponse with a null bitmap when the image is not cached yet, so that case
    // is skipped.
    if (container != null && container.getBitmap() != null) {
      if (!TextUtils.isEmpty(expectedUrl)) {
        // The tag check drops results for a view that has since been rebound. For example, a slow
        // response for URL A that arrives after the row was tagged with URL B is ignored.
        if (expectedUrl.equals(holder.thumbnailView.getTag())) {
          holder.thumbnailView.setImageBitmap(container.getBitmap());
        }
      }
    }
  }
  @Override
  public void onErrorResponse(VolleyError error) {
    // Any failure shows the fallback drawable.
    holder.thumbnailView.setImageResource(R.drawable.t);
  }
}
