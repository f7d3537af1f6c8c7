/*
 * Runs after a header's text has been laid out. It shows the expand arrow only when the last
 * visible line of contentView is ellipsized, hides it otherwise, and then marks the holder as
 * checked.
 */
package com.cmcm.onews.ui.cards;

import android.text.Layout;
import android.view.View;

/** Check if the header content is ellipsized. If so, show the expand arrow */
class EllipsisChecker implements Runnable {
    final HeaderHolder holder;

    EllipsisChecker(HeaderHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        Layout textLayout = holder.contentView.getLayout();
        // With no layout yet, this returns without setting ellipsisChecked, so the next bind posts
        // another check.
        if (textLayout == null) return;
        int lines = textLayout.getLineCount();
        if (lines > 0) {
            int ellipsisCount = textLayout.getEllipsisCount(lines-1);
            if (ellipsisCount > 0) {
                holder.expandArrow.setVisibility(View.VISIBLE);
            } else {
                holder.expandArrow.setVisibility(View.GONE);
            }
        }
        holder.ellipsisChecked = true;
    }
}
