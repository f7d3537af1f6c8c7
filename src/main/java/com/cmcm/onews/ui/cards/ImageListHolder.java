/*
 * Holder for a three-image list card. The constructor resolves all child views once and applies
 * the shared font. bind casts the item to ScenarioItem and lets it fill the holder through
 * bindHolder, then hides the more icon in some cases and writes the relative publish time.
 * canRecycle reports true only when all three images are ready.
 */
package com.cmcm.onews.ui.cards;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.cmcm.onews.bitmapcache.AsyncImageView;
import com.cmcm.onews.model.ImageViewHolder;
import com.cmcm.onews.sdk.R;
import com.cmcm.onews.ui.wave.NewsItemRootLayout;
import com.cmcm.onews.util.font.FontManager;

public class ImageListHolder extends ImageViewHolder {

    NewsItemRootLayout rootLayout;
    TextView titleView;
    TextView subtitleView;
    TextView timeView;
    AsyncImageView imageView1;
    AsyncImageView imageView2;
    AsyncImageView imageView3;
    LinearLayout imageContainer;
    View placeholderView;
    ViewStub stub;
    TextView dateView;
    ImageView moreIcon;
    TextView sourceView;
    TextView commentView;

    public ImageListHolder(View itemView) {
        super(itemView);
        rootLayout = (NewsItemRootLayout) itemView.findViewById(R.id.item_root);
        titleView = (TextView) itemView.findViewById(R.id.item_title);
        subtitleView = (TextView) itemView.findViewById(R.id.item_source);
        timeView = (TextView) itemView.findViewById(R.id.item_time);
        imageView1 = (AsyncImageView) itemView.findViewById(R.id.item_image_first);
        imageView2 = (AsyncImageView) itemView.findViewById(R.id.item_image_second);
        imageView3 = (AsyncImageView) itemView.findViewById(R.id.item_image_third);
        imageContainer = (LinearLayout) itemView.findViewById(R.id.item_image_group);
        stub = (ViewStub) itemView.findViewById(R.id.item_stub);
        dateView = (TextView) itemView.findViewById(R.id.item_date);
        moreIcon = (ImageView) itemView.findViewById(R.id.item_more);
        // sourceView holds the comment-count view and subtitleView holds the source view, so check
        // the ids before changing either one.
        sourceView = (TextView) itemView.findViewById(R.id.item_comment_count);
        Typeface tf = FontManager.getInstance().getTypeface(itemView.getContext());
        sourceView.setTypeface(tf);
        // relative publish time view
        commentView = (TextView) itemView.findViewById(R.id.item_relative_time);
        commentView.setTypeface(tf);
        NewsCard.clearTextView(titleView);
    }

    @Override
    public void bind(NewsCardBase item, boolean showImage, boolean showTime, boolean showAction,boolean lastItemInGroup, boolean isModelLast, ImageLoader.ImageListener listener) {
        // item must be a ScenarioItem or a subclass; anything else throws ClassCastException.
        ScenarioItem card = (ScenarioItem) item;
        // ScenarioItem.bindHolder has an empty body, so for a plain ScenarioItem this call changes
        // no view.
        card.bindHolder(this, item, showImage, showTime, showAction, listener);
        // hide the more icon for expanded or multi-channel cards
        if (item.isExpanded() || card.isMultiChannel()) {
            moreIcon.setVisibility(View.GONE);
        }
        // relative publish time
        card.bindRelativeTime(commentView, showTime, card.getNews().getStime(), card.getNews().getPubtime());
    }

    @Override
    public boolean canRecycle() {
        // A holder that is still loading any of the three images reports false; the && stops at
        // the first image that is not ready.
        return isImageReady(imageView1) && isImageReady(imageView2) && isImageReady(imageView3);
    }
}
