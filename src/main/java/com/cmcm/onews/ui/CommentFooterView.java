/*
 * A two-label view switcher for the comment list's footer, built entirely in code; the label shown
 * is the ViewAnimator's displayed child, which starts at 0.
 */
package com.cmcm.onews.ui;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.cmcm.onews.sdk.R;

/**
 * The footer under an article's comments: child 0 says there are no more, child 1 offers more.
 */
public class CommentFooterView extends ViewAnimator {

    public CommentFooterView(Context context) {
        super(context);
        addView(label(context, R.string.onews_no_more_comments));
        addView(label(context, R.string.onews_loading_more));
    }

    private static TextView label(Context context, int textRes) {
        TextView text = new TextView(context);
        text.setText(textRes);
        text.setGravity(Gravity.CENTER);
        // 16 density-independent pixels converted to pixels and truncated, e.g. density 2.0 gives
        // 32 and 1.5 gives 24.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        return text;
    }

    public void setFooterVisibility(int visibility) {
        // Hides or shows the whole footer only; it does not change which label is displayed.
        setVisibility(visibility);
    }
}
