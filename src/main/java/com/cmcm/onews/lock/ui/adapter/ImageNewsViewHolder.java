/*
 * Binds a news item to the compact row layout: body text, one image and a title, with taps opening
 * the article through ImageNewsClickListener. View lookups and the icon font are set once in the
 * constructor, so each rebind only sets text, starts an image load and attaches a listener.
 */
package com.cmcm.onews.lock.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.cmcm.onews.bitmapcache.AsyncImageView;
import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.ui.widget.NewsListItem;
import com.cmcm.onews.util.font.FontManager;

import news.scanner.technology.locker.R;

public class ImageNewsViewHolder extends NewsViewHolder {

    private AsyncImageView image;
    private TextView title;
    private TextView body;
    private TextView readIcon;
    public ImageNewsViewHolder( View itemView, Context context ) {
        super( itemView, context );
        image = (AsyncImageView) itemView.findViewById(R.id.image);
        title = (TextView) itemView.findViewById(R.id.title);
        body = (TextView) itemView.findViewById(R.id.body);
        readIcon = (TextView) itemView.findViewById(R.id.read_icon);
        // The shared FontManager typeface is applied once per holder, because the same view is
        // reused across binds.
        readIcon.setTypeface(FontManager.getInstance().getTypeface(context));
    }

    @Override
    public void bindData( NewsListItem newsItem, int position ) {
        bindItem( newsItem );
        // A new listener is attached on each bind, so a recycled row opens the item it now shows
        // and not the one bound before.
        itemView.setOnClickListener( new ImageNewsClickListener( this, newsItem ) );
    }

    public void bindItem(NewsListItem item) {
        bindBody(body, item.getNewsItem());
        bindImage(image, item.getNewsItem());
        bindTitle(title, item.getNewsItem());
    }

    private void bindTitle(TextView title, NewsItem newsItem) {
        String titleText = newsItem.getTitle();
        title.setText(titleText);
    }
    private void bindBody(TextView body, NewsItem newsItem) {
        if (newsItem != null) {
            String bodyText = newsItem.getDecodedContent();
            // Null or empty content is set to an empty string so that a recycled view does not
            // keep the previous item's text.
            if (!TextUtils.isEmpty(bodyText)) {
                body.setText(bodyText);
            } else {
                body.setText("");
            }
        } else {
            body.setText("");
        }
    }

    /**
     * Uses the first image source available: the head image, then the first body image, then the
     * first entry of the image list. Otherwise it loads null with the default resource set. For
     * example, an item with no head image and two body images shows the first body image.
     */
    private void bindImage(AsyncImageView image, NewsItem newsItem) {
        if (newsItem == null) {
            image.setDefaultImageResId(R.drawable.onews_sdk_item_big_default);
            image.loadImage(null, null);
        } else if (!TextUtils.isEmpty(newsItem.getHeadImage())) {
            image.setDefaultImageResId(R.drawable.onews_sdk_item_big_default);
            String url = newsItem.getHeadImage();
            image.loadImage(url, null);
        } else if (newsItem.getBodyImages() != null && !newsItem.getBodyImageList().isEmpty()) {
            image.setDefaultImageResId(R.drawable.onews_sdk_item_big_default);
            String url = (String) newsItem.getBodyImageList().get(0);
            image.loadImage(url, null);
        } else if (newsItem.getImageList() != null && !newsItem.getImageList().isEmpty()) {
            image.setDefaultImageResId(R.drawable.onews_sdk_item_big_default);
            String url = (String) newsItem.getImageList().get(0);
            image.loadImage(url, null);
        } else {
            image.setDefaultImageResId(R.drawable.onews_sdk_item_big_default);
            image.loadImage(null, null);
        }
    }
}
