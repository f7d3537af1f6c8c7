/*
 * Binds a MoreCard into its row. The constructor finds the title, more and close views and applies
 * the FontManager typeface to the close view. bind wires both buttons to the card and picks top
 * margins from the length of a string resource.
 */
package com.cmcm.onews.ui.cards;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.cmcm.onews.model.ImageViewHolder;
import com.cmcm.onews.sdk.R;
import com.cmcm.onews.util.DisplayUtils;
import com.cmcm.onews.util.font.FontManager;

public class MoreCardHolder extends ImageViewHolder {

    private final TextView titleView;
    private final TextView moreView;
    private final TextView closeView;

    public MoreCardHolder(View itemView) {
        super(itemView);
        titleView = (TextView) itemView.findViewById(R.id.cd);
        moreView = (TextView) itemView.findViewById(R.id.cv);
        closeView = (TextView) itemView.findViewById(R.id.bY);
        Typeface typeface = FontManager.getInstance().getTypeface(itemView.getContext());
        closeView.setTypeface(typeface);
    }

    @Override
    public void bind(NewsCardBase model, boolean isNight, boolean showRelativeTime, boolean isLast, boolean isMultiCell,
            boolean isTransparent, ImageLoader.ImageListener imageLoader) {
        super.bind(model, isNight, showRelativeTime, isLast, isMultiCell, isTransparent, imageLoader);
        MoreCard moreCard = (MoreCard) model;
        moreView.setOnClickListener(moreCard);
        closeView.setOnClickListener(moreCard);
        // A resource string longer than 22 characters gets tighter margins: 0dp for the title and
        // 6dp for the more button; otherwise they get 2dp and 11dp. The string is read on every
        // bind, so it follows the current resource configuration.
        if (itemView.getContext().getString(R.string.y).length() > 22) {
            setTopMargin(titleView, DisplayUtils.dipToPixels(0));
            setTopMargin(moreView, DisplayUtils.dipToPixels(6));
        } else {
            setTopMargin(titleView, DisplayUtils.dipToPixels(2));
            setTopMargin(moreView, DisplayUtils.dipToPixels(11));
        }
    }

    /**
     * Only RelativeLayout params are touched, and setLayoutParams is called only when the margin
     * actually changes, so rebinding with the same values requests no layout.
     */
    private void setTopMargin(View v, int topMargin) {
        ViewGroup.LayoutParams p = v.getLayoutParams();
        if (p != null && p instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) p;
            if (layoutParams.topMargin != topMargin) {
                layoutParams.topMargin = topMargin;
                v.setLayoutParams(layoutParams);
            }
        }
    }
}
