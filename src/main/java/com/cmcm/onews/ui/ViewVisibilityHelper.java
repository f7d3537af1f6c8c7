/*
 * Shows or hides a list row while keeping it in the list: hidden rows shrink to 1 pixel high and
 * shown rows go back to wrap-content height.
 */
package com.cmcm.onews.ui;

import android.view.View;
import android.widget.AbsListView;

/**
 *View的Visibility处理
 */
public class ViewVisibilityHelper {
    public void setVisibilityAndHeight(View view, int visibility) {
        // A null view or unchanged visibility does nothing, and INVISIBLE changes only the
        // visibility.
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
            if (visibility == View.GONE) {
                if (view.getHeight() != 1) {
                    view.setLayoutParams(new AbsListView.LayoutParams(-1, 1));
                }
            }else if(visibility == View.VISIBLE){
                // The height is restored only when it is 5 pixels or less, such as the 1-pixel
                // collapsed height, so a row that kept its size is left untouched.
                if(view.getHeight() <= 5){
                    view.setLayoutParams(new AbsListView.LayoutParams(-1, -2));
                    view.requestLayout();
                }
            }
        }
    }
}
