/*
 * Lays children out in a grid of fixed 33dp cells, filling rows left to right. Each child is
 * measured at most one cell in size and centered inside its cell. onMeasure takes as many cells
 * per row as the resolved width holds and stacks enough rows for every child. onLayout wraps to
 * the next row with the same per-row count, worked out from the laid-out width.
 */
package com.cmcm.onews.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.cmcm.onews.util.DisplayUtils;

public class ScoreCircleLayout extends ViewGroup {
	private int itemWidth;
	private int itemHeight;
	private Context context;

	public ScoreCircleLayout(Context context) {
		super(context);
		this.context = context;
		this.initDimensions();
	}

	public ScoreCircleLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.initDimensions();
	}

	public ScoreCircleLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		this.initDimensions();
	}

	private void initDimensions() {
		setItemHeight(DisplayUtils.dipToPixels(33));
		setItemWidth(DisplayUtils.dipToPixels(33));
	}

	private void setItemWidth(int itemWidth) {
		this.itemWidth = itemWidth;
		requestLayout();
	}

	private void setItemHeight(int itemHeight) {
		this.itemHeight = itemHeight;
		requestLayout();
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = itemWidth;
		int height = itemHeight;
		// Cells per row is the integer number of whole cells that fit in the laid-out width.
		int xCount = (r - l) / width;
		if (xCount < 0) {
			xCount = 1;
		}
		int count = getChildCount();
		int x = 0, y = 0, xStep = 0, yStep = 0;

		for (int i = 0; i < count; i++) {
			View view = getChildAt(i);
			int vWidth = view.getMeasuredWidth();
			int vHeight = view.getMeasuredHeight();
			// Centers the child in its cell; e.g. a 99px cell and a 60px child give an offset of
			// 39 / 2 = 19.
			int dx = (width - vWidth) / 2;
			int dy = (height - vHeight) / 2;
			view.layout(xStep + dx, yStep + dy, xStep + dx + vWidth, yStep + dy
					+ vHeight);
			// After the last cell of a row, x resets and the next child starts one cell height
			// lower.
			if (x >= xCount - 1) {
				x = 0;
				xStep = 0;
				yStep += height;
			} else {
				x += 1;
				xStep += width;
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int wCHildSpec = MeasureSpec.makeMeasureSpec(itemWidth,
				MeasureSpec.AT_MOST);
		int hCHildSpec = MeasureSpec.makeMeasureSpec(itemHeight,
				MeasureSpec.AT_MOST);
		final int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View view = getChildAt(i);
			view.measure(wCHildSpec, hCHildSpec);
		}

		int width = 0, height = 0;
		int cCount = getChildCount();
		if (cCount == 0) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		} else {
			// Asks for one row holding every child. Example: 10 children with 99px cells want 990;
			// an AT_MOST limit of 600 resolves to 600, giving 6 per row, 2 rows and a height of
			// 198.
			int wSpecSize = resolveSize(itemWidth * cCount, widthMeasureSpec);
			int xCount = wSpecSize / itemWidth;
			// At least one item per row when narrower than one item
			if (xCount <= 0) {
				xCount = 1;
			}
			width = wSpecSize;
			// Ceiling division, so a partly filled last row still counts as a row.
			int yCount = cCount % xCount == 0 ? cCount / xCount : cCount
					/ xCount + 1;
			height = yCount * itemHeight;
			setMeasuredDimension(width, height);
		}
	}
}
