/*
 * Holder for a card that shows only text. The constructor finds a label view and a title view and
 * applies the shared font to the label, and bind writes the news title.
 */
package com.cmcm.onews.ui.cards;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.cmcm.onews.model.ImageViewHolder;
import com.cmcm.onews.sdk.R;
import com.cmcm.onews.util.font.FontManager;

public class TitleOnlyHolder extends ImageViewHolder {

    private TextView labelView;
    private TextView titleView;

    public TitleOnlyHolder(View itemView) {
        super(itemView);
        labelView = (TextView) itemView.findViewById(R.id.title_only_label);
        titleView = (TextView) itemView.findViewById(R.id.title_only_text);

        Typeface tf = FontManager.getInstance().getTypeface(itemView.getContext());
        labelView.setTypeface(tf);
    }

    @Override
    public void bind(NewsCardBase item, boolean showImage, boolean showTime, boolean showAction,boolean lastItemInGroup, boolean isModelLast, ImageLoader.ImageListener listener) {
        // Only the title changes on each bind; the label keeps whatever the layout gives it, and
        // all flags and the listener are ignored.
        titleView.setText(item.getNewsItem().getTitle());
    }
}
