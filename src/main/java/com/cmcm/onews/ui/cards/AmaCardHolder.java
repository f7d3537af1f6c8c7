/*
 * Binds a vote-style card. The constructor looks up the vote buttons, score, source,
 * comment-count, time, summary and image views once, and bind fills them from an AbstractCard each
 * time the holder is reused. Up and down taps go to AmaUpClickListener and AmaDownClickListener,
 * which call back into showToast on this holder. The source and comment texts passed to bindTexts
 * are fixed strings and are not read from the news item.
 */
package com.cmcm.onews.ui.cards;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.ImageLoader;
import com.cmcm.onews.bitmapcache.AsyncImageView;
import com.cmcm.onews.model.ImageViewHolder;
import com.cmcm.onews.sdk.OnewsManager;
import com.cmcm.onews.sdk.R;
import com.cmcm.onews.util.font.FontManager;

public class AmaCardHolder extends ImageViewHolder {

    private final TextView upButton;
    private final TextView downButton;
    private final TextView scoreView;
    private final TextView leftView;
    private final TextView rightView;
    private final TextView labelView;
    private final TextView summaryView;
    private final AsyncImageView image;

    public AmaCardHolder(View v) {
        super(v);
        upButton = (TextView) v.findViewById(R.id.vote_up);
        downButton = (TextView) v.findViewById(R.id.vote_down);
        scoreView = (TextView) v.findViewById(R.id.vote_score);
        leftView = (TextView) v.findViewById(R.id.vote_source);
        rightView = (TextView) v.findViewById(R.id.vote_comment_count);
        labelView = (TextView) v.findViewById(R.id.item_relative_time);
        summaryView = (TextView) v.findViewById(R.id.vote_summary);
        image = (AsyncImageView) v.findViewById(R.id.item_image);

        // Only the two vote buttons and the comment-count view get the shared font; score, source,
        // time and summary keep the layout's typeface.
        Typeface tf = FontManager.getInstance().getTypeface(v.getContext());
        upButton.setTypeface(tf);
        downButton.setTypeface(tf);
        rightView.setTypeface(tf);

    }

    @Override
    public void bind(NewsCardBase item, boolean showImage, boolean showTime, boolean showAction, boolean lastItemInGroup, boolean isModelLast, ImageLoader.ImageListener listener) {
        super.bind(item, showImage, showTime, showAction, lastItemInGroup, isModelLast, listener);
        // The bound item must be an AbstractCard; any other NewsCardBase type throws
        // ClassCastException here.
        AbstractCard card = (AbstractCard) item;

        if (showImage) {
            NewsCardBase.setVisibilityIfChanged(image, View.VISIBLE);
            // The image is always the bundled drawable and never a URL from the news item, so no
            // network load starts from this method.
            image.setImageResource(R.drawable.ama_card_image);
        } else {
            NewsCardBase.setVisibilityIfChanged(image, View.GONE);
        }

        upButton.setText(OnewsManager.INSTAMCE.getContext().getString(R.string.vote_up_label));
        downButton.setText(OnewsManager.INSTAMCE.getContext().getString(R.string.vote_down_label));

        // New listener objects are created on every bind, and each one keeps this holder so that
        // its tap reaches showToast.
        upButton.setOnClickListener(new AmaUpClickListener(this));

        downButton.setOnClickListener(new AmaDownClickListener(this));

        card.bindTexts(leftView, rightView, "/r/IAmA", "10");

        summaryView.setText(card.getSummary());
        if (card.getNews().isRead()) {
            // Read items use alpha 0x80 so the summary looks faded; unread items are fully opaque.
            summaryView.setTextColor(0x80212121);
        } else {
            summaryView.setTextColor(0xFF1E1E1E);
        }
    }

    public void showToast(String string) {
        Toast.makeText(OnewsManager.INSTAMCE.getContext(), string, Toast.LENGTH_SHORT).show();
    }

}
