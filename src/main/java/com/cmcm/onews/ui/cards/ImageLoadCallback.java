/*
 * Applies a loaded bitmap to an ImageHolder. The image view is sized to the screen width minus 36
 * dp, with a height that keeps the bitmap's aspect ratio.
 */
package com.cmcm.onews.ui.cards;

import android.text.TextUtils;
import android.widget.LinearLayout;

import com.android.volley.toolbox.ImageLoader;
import com.cmcm.onews.sdk.R;
import com.cmcm.onews.util.DisplayUtils;

class ImageLoadCallback implements ImageLoader.ImageListener {
    final ImageHolder holder;
    final ImageCard2 card;

    ImageLoadCallback(ImageHolder holder, ImageCard2 card) {
        this.holder = holder;
        this.card = card;
    }

    @Override
    public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
        // Volley can answer first with a null bitmap when the image is not cached; this waits for
        // the real one.
        if (response == null || response.getBitmap() == null) return;
        // This check skips the bitmap if the holder was rebound to another URL in the meantime.
        if (!TextUtils.isEmpty(card.getFirstImageUrl()) &&
                card.getFirstImageUrl().equals(holder.image.getTag())) {
            int width = response.getBitmap().getWidth();
            int height = response.getBitmap().getHeight();

            int screenWidth = DisplayUtils.getScreenWidth();

            int h = (screenWidth - DisplayUtils.dipToPixels(36));

            // Example: a 1080 px screen where 36 dp is 108 px gives h = 972. A 600x400 bitmap then
            // gets 400*972/600 = 648 px, truncated by integer division.
            int newHeight = (height * h) / width;

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(screenWidth - DisplayUtils.dipToPixels(36), newHeight);
            lp.setMargins(DisplayUtils.dipToPixels(20), 0, 0, 0);

            holder.image.setLayoutParams(lp);
            holder.image.setImageBitmap(response.getBitmap());
        }
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        holder.image.setImageResource(R.drawable.H);
    }
}
