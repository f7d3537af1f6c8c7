/*
 * Binds a news item to a full-screen row: a wallpaper image behind the publisher, title and
 * description text. One NewsItemClickListener per bind opens the article both on a tap and through
 * the FullScreenItemLayout detail callback, so the item view must be that layout type.
 */
package com.cmcm.onews.lock.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cmcm.onews.bitmapcache.AsyncImageView;
import com.cmcm.onews.lock.widget.FullScreenItemLayout;
import com.cmcm.onews.model.ChannelInfo;
import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ScenarioInfo;
import com.cmcm.onews.ui.widget.NewsListItem;

import news.scanner.technology.locker.R;

public class NewsItemViewHolder extends NewsViewHolder {

    private AsyncImageView newsImage;
    private TextView publisherView;
    private TextView titleView;
    private TextView descView;

    /**
     * Views are found once here and reused for every item this holder is bound to.
     */
    public NewsItemViewHolder( View view, Context context) {
        super( view, context );
        newsImage = (AsyncImageView) view.findViewById(R.id.news_bg_img );
        publisherView = (TextView) view.findViewById(R.id.news_publisher_tv);
        titleView = (TextView) view.findViewById(R.id.news_title_tv);
        descView = (TextView) view.findViewById(R.id.news_desc_tv);
    }

    @Override
    public void bindData( NewsListItem newsItem, int position ) {
        // Every binder below dereferences the NewsItem, so the wrapped item must not be null here.
        bindImage( newsImage, newsItem.getNewsItem() );
        bindPublisher(publisherView, newsItem.getNewsItem());
        bindTitle(titleView, newsItem.getNewsItem());
        bindDescription(descView, newsItem.getNewsItem());
        // A fresh listener on each bind ties taps and detail opens to the item currently shown
        // after recycling.
        NewsItemClickListener opener = new NewsItemClickListener( this, newsItem );
        itemView.setOnClickListener( opener );
        ( (FullScreenItemLayout) itemView ).setDetailListener( opener );
    }

    private void bindDescription( TextView descView, NewsItem newsItem ) {
            descView.setText(newsItem.getDecodedContent());
    }

    private void bindTitle( TextView titleView, NewsItem newsItem ) {
        titleView.setText(newsItem.getTitle());
    }

    private void bindPublisher( TextView publisherView, NewsItem newsItem ) {
        String publisher = getPublisher(newsItem);
        publisherView.setText(publisher);
    }
    /**
     * Prefers the channel name, then the publisher scenario name, and returns an empty string when
     * neither is set; for example, an item with only publisher info shows that publisher's name.
     */
    private String getPublisher(NewsItem item) {
        String name = "";
        ChannelInfo cmsInfo = item.getOpenCmsInfo();
        ScenarioInfo mScenarioInfo = item.getPublisherInfo();
        if (cmsInfo != null) {
            name = cmsInfo.getName();
        } else if (mScenarioInfo != null) {
            name = mScenarioInfo.getName();
        }
        return name;
    }

    private void bindImage( AsyncImageView imageView, NewsItem newsItem ) {
            // Only the screen wallpaper URL is loaded, and no default image resource is set here.
            imageView.loadImage( newsItem.getScreenWallpaper(), null );
    }
}
