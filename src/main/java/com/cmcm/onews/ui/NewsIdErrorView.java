/*
 * Centered error view that inflates its layout and exposes its text view for callers to fill. Only
 * the two-argument constructor inflates the layout; the one-argument one leaves errorText null.
 */
package com.cmcm.onews.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cmcm.onews.sdk.R;

public class NewsIdErrorView extends RelativeLayout {

    private TextView errorText;

    public NewsIdErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.S, this);
        this.errorText = (TextView) findViewById(R.id.eM);
        this.setGravity(Gravity.CENTER);
    }

    public NewsIdErrorView(Context context) {
        super(context, null);
    }

    public void setErrorVisibility(int visibility) {
        // Visibility is set only when it changes, avoiding redundant updates.
        if (visibility != getVisibility()) {
            this.setVisibility(visibility);
        }
    }

    public TextView getErrorText() {
        return errorText;
    }
}
