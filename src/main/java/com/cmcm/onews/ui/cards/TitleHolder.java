/*
 * Shows a TitleCard's label and sets its icon view visible or gone from the card's showIcon flag.
 */
package com.cmcm.onews.ui.cards;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.cmcm.onews.model.ImageViewHolder;
import com.cmcm.onews.sdk.R;

/** Title card holder */
public class TitleHolder extends ImageViewHolder {
    TextView label;
    ImageView icon;

    public TitleHolder(View v) {
        super(v);
        label = (TextView) v.findViewById(R.id.eU);
        icon = (ImageView) v.findViewById(R.id.cM);
    }

    @Override
    public void bind(NewsCardBase holder, boolean longview,
                     boolean show_notlike, boolean show_menu, boolean vertical,
                     boolean showImage, ImageLoader.ImageListener volleyRequestQueue) {
        TitleCard card = (TitleCard) holder;
        // Both branches set visibility, so a recycled holder never keeps the icon state of a
        // previous card.
        if (card.showIcon) {
            icon.setVisibility(View.VISIBLE);
        } else {
            icon.setVisibility(View.GONE);
        }
        bindLabel(card, label);
    }

    private void bindLabel(TitleCard card, TextView tv) {
        // A null label leaves the TextView empty.
        tv.setText(card.label);
    }
}
