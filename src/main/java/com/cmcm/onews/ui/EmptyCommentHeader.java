/*
 * List header that inflates its own layout, keeps the text view with id B, pads 18dp left and
 * right and 40dp at the bottom, and routes every visibility change through ViewVisibilityHelper.
 */
package com.cmcm.onews.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cmcm.onews.sdk.R;
import com.cmcm.onews.util.DisplayUtils;

public class EmptyCommentHeader extends RelativeLayout {
    private TextView textView;

    public EmptyCommentHeader(Context context, boolean isTheme1) {
        super(context);
        LayoutInflater.from(context)
                .inflate(R.layout.s, this);
        findViews();
        // dipToPixels converts density-independent units, so the padding scales with screen
        // density.
        setPadding(DisplayUtils.dipToPixels(18), DisplayUtils.dipToPixels(0),
                DisplayUtils.dipToPixels(18), DisplayUtils.dipToPixels(40));
        if (isTheme1) {
            setVisibilityState(8);
        } else {
            setVisibilityState(4);
        }
        setBackgroundColor(getResources().getColor(R.color.j));
        // This last call leaves the header GONE (8) whichever state the theme branch above set.
        setVisibilityState(8);
    }

    private void findViews() {
        textView = (TextView) findViewById(R.id.B);
    }

    ViewVisibilityHelper visibilityHelper = new ViewVisibilityHelper();

    public void setVisibilityState(int vis) {
        visibilityHelper.setVisibilityAndHeight(this, vis);
    }
}
