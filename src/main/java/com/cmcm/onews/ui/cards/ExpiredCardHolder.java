/*
 * Shows or collapses the expired card's row depending on the card's localized label text.
 */
package com.cmcm.onews.ui.cards;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.cmcm.onews.model.ImageViewHolder;
import com.cmcm.onews.sdk.R;

public class ExpiredCardHolder extends ImageViewHolder {

    public TextView labelView;

    public ExpiredCardHolder(View itemView) {
        super(itemView);
        labelView = (TextView) itemView.findViewById(R.id.aA);
    }

    @Override
    public void bind(NewsCardBase model, boolean isNight, boolean showRelativeTime, boolean isLast, boolean isMultiCell, boolean isTransparent, ImageLoader.ImageListener imageLoader) {
        ExpiredCard card = (ExpiredCard) model;
        Context context = itemView.getContext();
        // When the resource text is the literal "Expired", the row is hidden and shrunk to 1px.
        // Any other text shows the row, makes the card its click listener and wraps its content
        // (-2 is ViewGroup.LayoutParams.WRAP_CONTENT).
        if ("Expired".equals(card.getExpiredText(context))) {
            NewsCardBase.setVisibilityIfChanged(itemView, View.GONE);
            ExpiredCard.setViewHeight(itemView, 1);
        } else {
            itemView.setOnClickListener(card);
            NewsCardBase.setVisibilityIfChanged(itemView, View.VISIBLE);
            com.cmcm.onews.ui.cards.ExpiredCard.setViewHeight(itemView, -2);
            labelView.setText(card.getExpiredText(context));
        }
    }
}
