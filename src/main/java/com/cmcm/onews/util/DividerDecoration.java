/*
 * Draws the drawable R.drawable.S as a horizontal divider below each visible RecyclerView child,
 * optionally inset 12 dip from both sides. getItemOffsets reserves the divider's intrinsic height
 * under every visible child, and onDraw paints into that space, skipping the last attached child.
 */
package com.cmcm.onews.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cmcm.onews.sdk.R;

public class DividerDecoration extends RecyclerView.ItemDecoration {
    private Drawable divider;
    /**
     * Horizontal inset applied at both ends; it stays 0 when matchParent is true, so the divider
     * then spans the parent's padded width.
     */
    private int padding = 0;

    public DividerDecoration(Context context, boolean matchParent) {
        this.divider = context.getResources().getDrawable(R.drawable.S);
        if (!matchParent) {
            this.padding = DisplayUtils.dipToPixels(12);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (view.getVisibility() == View.VISIBLE) {
            // Hidden or gone children get no extra space, which matches onDraw skipping them.
            outRect.bottom = this.divider.getIntrinsicHeight();
        } else {
            outRect.bottom = 0;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft() + this.padding;
        int right = (parent.getWidth() - parent.getPaddingRight()) - this.padding;
        int childCount = parent.getChildCount();
        // No divider after the last child.
        for (int i = 0; i < childCount - 1; i++) {
            if (parent.getChildAt(i).getVisibility() == View.VISIBLE) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // The divider starts just below the child's bottom margin, inside the gap reserved
                // by getItemOffsets.
                int top = child.getBottom() + params.bottomMargin;
                int bottom = this.divider.getIntrinsicHeight() + top;
                this.divider.setBounds(left, top, right, bottom);
                this.divider.draw(c);
            }
        }
    }
}
