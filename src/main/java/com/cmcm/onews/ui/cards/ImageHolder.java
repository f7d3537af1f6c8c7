/*
 * Binds an ImageCard2 into one of two layouts. For stick-active news only the text layout is
 * shown, with the summary in title. Otherwise the image layout shows the summary in description,
 * plus the card's first image when showImage is set. That image is loaded through the shared
 * Volley ImageLoader, and ImageLoadCallback applies the result.
 */
package com.cmcm.onews.ui.cards;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.cmcm.onews.bitmapcache.BitmapCacheManager;
import com.cmcm.onews.fetch.NewsListOrder;
import com.cmcm.onews.model.ImageViewHolder;
import com.cmcm.onews.sdk.R;

/** A holder for ImageCard2*/
public class ImageHolder extends ImageViewHolder {
    FrameLayout imageLayout;
    FrameLayout textLayout;
    ImageView image;
    TextView description;
    TextView title;

    public ImageHolder(View v) {
        super(v);
        imageLayout = (FrameLayout) v.findViewById(R.id.bb);
        textLayout = (FrameLayout) v.findViewById(R.id.be);

        image = (ImageView) v.findViewById(R.id.cf);
        description = (TextView) v.findViewById(R.id.cs);

        title = (TextView) v.findViewById(R.id.eW);

        NewsCard.clearTextView(title);
        NewsCard.clearTextView(description);
    }

    @Override
    public void bind(NewsCardBase holder, boolean longview,
                     boolean show_notlike, boolean show_menu, boolean vertical,
                     boolean showImage, ImageLoader.ImageListener volleyRequestQueue) {
        ImageCard2 card = (ImageCard2) holder;

        if (NewsListOrder.isStickActive(card.getNewsItem())) {
            imageLayout.setVisibility(View.GONE);
            textLayout.setVisibility(View.VISIBLE);
            title.setText(card.getSummary());
            title.setTextColor(-14606047);
        } else {
            imageLayout.setVisibility(View.VISIBLE);
            textLayout.setVisibility(View.GONE);
            if (showImage) {
                // The old bitmap is cleared first so a recycled view does not show the previous
                // card's image while the new one loads.
                image.setImageBitmap(null);
                image.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(card.getFirstImageUrl())) {
                    // The tag records which URL this view now expects, and ImageLoadCallback
                    // compares it before applying a bitmap.
                    image.setTag(card.getFirstImageUrl());
                    BitmapCacheManager.getInstance()
                            .getImageLoader()
                            .get(card.getFirstImageUrl(),
                                    new ImageLoadCallback(this, card));
                } else {
                    // With no URL, the placeholder drawable is shown and no request is started.
                    image.setImageResource(R.drawable.H);
                }
            } else {
                // With showImage false the image view is hidden and no request is made, but
                // description is still set below.
                image.setVisibility(View.GONE);
            }

            description.setText(card.getSummary());
        }
    }
}
