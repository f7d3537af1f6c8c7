/*
 * Posted to show the InstaView guide popup below an anchor view: unless the activity is finishing,
 * it records in preferences that the guide was opened and places the popup at the anchor's bottom
 * edge.
 */
package com.cmcm.onews.ui;

import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import com.cmcm.onews.sdk.OnewsManager;
import com.cmcm.onews.sdk.R;
import com.cmcm.onews.util.DisplayUtils;
import com.cmcm.onews.util.NewsPreferences;

class GuideShowRunnable implements Runnable {
    final NewsOnePageDetailActivity activity;
    final View anchor;
    final PopupWindow popupWindow;

    GuideShowRunnable(NewsOnePageDetailActivity activity2, View view, PopupWindow popupWindow2) {
        activity = activity2;
        anchor = view;
        popupWindow = popupWindow2;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            // The flag is written before showing, so it stays set even if showAtLocation throws.
            NewsPreferences.getInstance(OnewsManager.INSTAMCE.getContext()).setInstaviewGuiOpen(true);
            Rect r = new Rect();
            anchor.getGlobalVisibleRect(r);
            // shift the popup left so that it lines up with the anchor
            int offset = DisplayUtils.dipToPixels(180) - anchor.getResources()
                    .getDimensionPixelSize(R.dimen.b)
                    - DisplayUtils.dipToPixels(13);
            // Coordinates are window positions from the top-left corner. Example: with 180dp as
            // 540px, dimen b as 30px and 13dp as 39px, offset is 471, so an anchor whose left edge
            // is at 600 puts the popup at x 129, on the anchor's bottom line.
            popupWindow.showAtLocation(activity.getWindow()
                    .getDecorView(), Gravity.TOP | Gravity.LEFT, r.left - offset, r.bottom);
        }
    }
}
