/*
 * Shows the "news collected" toast at most once per 3.5 seconds. The very first time, it uses a
 * long, centered first-collect message, and later times a short standard message.
 */
package com.cmcm.onews.util;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.cmcm.onews.sdk.OnewsManager;

public class ToastHelper{
    private static long lastShowTime = 0;

    public static void showCenteredToast() {
        if (!shouldShowToast()) {
            return;
        }
        Context context = OnewsManager.INSTAMCE.getContext();
        // The first-collect flag is cleared only after the long tip is shown, so later calls take
        // the short branch.
        if (NewsPreferences.getInstance(context).isFirstCollectNews()) {
            String msg = context.getString(com.cmcm.onews.sdk.R.string.first_collect_news_tip);
            Toast toast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
            View v = toast.getView();
            // Searches the toast's own view for the TextView whose text equals the message and
            // centers it. Nothing is changed if the view is not a ViewGroup or no child matches.
            if (v instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) v;
                int childCount = vg.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View child = vg.getChildAt(i);
                    if (child instanceof TextView) {
                        if (msg.equals(((TextView) child).getText().toString())) {
                            ((TextView) child).setGravity(Gravity.CENTER);
                            break;
                        }
                    }
                }
            }
            toast.show();

            NewsPreferences.getInstance(context).setFirstCollectNews(false);
        }else {
            Toast.makeText(context, com.cmcm.onews.sdk.R.string.collect_news_tip, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Since lastShowTime starts at 0, the first call passes. A call 2000 ms after the last shown
     * toast returns false and does not move lastShowTime.
     */
    private static boolean shouldShowToast() {
        long timeDiff = System.currentTimeMillis() - lastShowTime;
        if (timeDiff > 3500) {
            lastShowTime = System.currentTimeMillis();
            return true;
        }
        return false;
    }



}
