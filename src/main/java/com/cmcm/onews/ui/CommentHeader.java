/*
 * List header that inflates its own layout, lays out vertically, starts hidden and lets callers
 * set its one text by resource id; every visibility change goes through ViewVisibilityHelper,
 * which receives both this view and the new state.
 */
package com.cmcm.onews.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cmcm.onews.sdk.R;

public class CommentHeader extends LinearLayout {
    private TextView textView;

    public CommentHeader(Context context, boolean isTheme1) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.n, this);
        findViews();
        setOrientation(LinearLayout.VERTICAL);

        setBackgroundColor(getResources().getColor(R.color.j));
        // Starts GONE, so the header takes no room until setVisibilityState shows it.
        setVisibilityState(View.GONE);
    }

    private void findViews() {
        textView = (TextView) findViewById(R.id.S);
    }

    public void setTextResource(int res) {
        // Does nothing if the inflated layout has no view with id S.
        if (textView != null) {
            textView.setText(res);
        }
    }

    ViewVisibilityHelper visibilityHelper = new ViewVisibilityHelper();

    public void setVisibilityState(int vis) {
        visibilityHelper.setVisibilityAndHeight(this, vis);
    }
}
