/*
 * Builds its two text views in code and follows PullStateListener: onStateChanged swaps the label
 * for each PullState, and onScroll fades it with the pull distance. The SHOW_TOAST state shows the
 * text saved by setToastText, so that text must be set before the state arrives.
 */
package com.cmcm.onews.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cmcm.onews.sdk.R;

/**
 * The pull-to-refresh header: tells what letting go will do, shows a toast after a refresh and
 * the time of the last one.
 */
public class FreshTopView extends LinearLayout implements PullStateListener {
    private final TextView stateText;
    private final TextView timeText;
    private String toastText = "";

    public FreshTopView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        stateText = new TextView(context);
        timeText = new TextView(context);
        addView(stateText);
        addView(timeText);
        // Starts with the label for an idle header.
        onStateChanged(PullState.IDLE);
    }

    public void setToastText(String text) {
        toastText = text == null ? "" : text;
        // Shown at once as well, not only when SHOW_TOAST arrives.
        stateText.setText(toastText);
    }

    public void setTimeText(String text) {
        timeText.setText(text);
        // A null or empty time hides the row entirely.
        timeText.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    @Override
    public void onScroll(float distance) {
        // Alpha is the distance clamped to 0.3 through 1: 0.1 gives 0.3, 0.6 stays 0.6, 2 gives 1.
        stateText.setAlpha(Math.min(1f, Math.max(0.3f, distance)));
    }

    @Override
    public void onStateChanged(PullState state) {
        if (state == PullState.NEED_FRESH_TOP) {
            stateText.setText(R.string.onews_release_to_refresh);
        } else if (state == PullState.FRESHING_TOP) {
            stateText.setText(R.string.onews_refreshing);
        } else if (state == PullState.SHOW_TOAST) {
            stateText.setText(toastText);
        } else {
            // IDLE and every other state fall back to the pull prompt.
            stateText.setText(R.string.onews_pull_to_refresh);
        }
    }
}
