/*
 * Placeholder inside a list that is either collapsed to 1 pixel or opened to a height the caller
 * sets.
 */
package com.cmcm.onews.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;

import com.cmcm.onews.sdk.R;

/**
 * 占位布局
 */
public class SpacerFrameLayout extends FrameLayout {

    /**
     * Height used when shown; it stays 1 until setPageHeight is called.
     */
    private int pageHeight = 1;

    public SpacerFrameLayout(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.u, this);
        setBackgroundColor(Color.TRANSPARENT);
        // Starts collapsed.
        setHeightState(View.GONE);
    }

    public void setPageHeight(int pageHeight) {
        this.pageHeight = pageHeight;
    }

    public void setHeightState(int visibility) {
        applyVisibility(this, visibility);
    }

    /**
     * Unlike ViewVisibilityHelper, this runs even when the visibility is unchanged, and any state
     * other than GONE, INVISIBLE included, sets the height to pageHeight. Example: after
     * setPageHeight(600), VISIBLE gives a 600-pixel row.
     */
    public void applyVisibility(View v, int visibility) {
        v.setVisibility(visibility);
        if (visibility == View.GONE) {
            if (v.getHeight() != 1) {
                v.setLayoutParams(new AbsListView.LayoutParams(-1, 1));
            }
        } else {
            v.setLayoutParams(new AbsListView.LayoutParams(-1, pageHeight));
            v.requestLayout();
        }
    }
}
