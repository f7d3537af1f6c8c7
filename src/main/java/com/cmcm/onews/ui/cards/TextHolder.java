/*
 * Binds a TextCard's news body into one of two frames. Stick-active news shows mainLayout and
 * writes into alternateTitle. Other news shows alternateLayout and writes into titleView. bindText
 * sets the text color from the read state.
 */
package com.cmcm.onews.ui.cards;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.cmcm.onews.fetch.NewsListOrder;
import com.cmcm.onews.model.ImageViewHolder;
import com.cmcm.onews.sdk.R;
import com.cmcm.onews.ui.wave.NewsItemRootLayout;

/** A holder for text card. TextCards get one of two layouts depending on the news */
public class TextHolder extends ImageViewHolder {
    TextView titleView;
    NewsItemRootLayout rootLayout;
    FrameLayout mainLayout;
    FrameLayout alternateLayout;

    TextView alternateTitle;

    public TextHolder(View v) {
        super(v);
        titleView = (TextView) v.findViewById(R.id.cs);
        rootLayout = (NewsItemRootLayout) v.findViewById(R.id.cb);
        mainLayout = (FrameLayout) v.findViewById(R.id.be);
        alternateLayout = (FrameLayout) v.findViewById(R.id.bd);
        alternateTitle = (TextView) v.findViewById(R.id.eW);

        NewsCard.clearTextView(titleView);
        NewsCard.clearTextView(alternateTitle);
    }

    @Override
    public void bind(NewsCardBase holder, boolean longview,
                     boolean show_notlike, boolean show_menu, boolean vertical,
                     boolean showImage, ImageLoader.ImageListener volleyRequestQueue) {
        // The card passed in must be a TextCard, or this cast throws ClassCastException.
        TextCard card = (TextCard) holder;
        // Switch layout depending on the news.
        if (NewsListOrder.isStickActive(card.getNews())) {
            mainLayout.setVisibility(View.VISIBLE);
            alternateLayout.setVisibility(View.GONE);
            bindText(card, alternateTitle);
        } else {
            mainLayout.setVisibility(View.GONE);
            alternateLayout.setVisibility(View.VISIBLE);
            bindText(card, titleView);
        }
    }

    /**
     * Sets the body text and picks one of two fixed color ints, one for read news and another for
     * unread. The view from the other branch is left untouched, so it keeps whatever it last held.
     */
    private void bindText(TextCard card, TextView tv) {
        tv.setText(card.getNews().getBody());
        if (card.getNews().isRead()) {
            tv.setTextColor(-2145312479);
        } else {
            tv.setTextColor(-14606047);
        }
    }
}
