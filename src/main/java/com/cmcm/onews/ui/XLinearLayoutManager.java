/*
 * A LinearLayoutManager that sizes its RecyclerView to fit its content. onMeasure asks measureItem
 * about each adapter position in turn. measureItem pulls a view from the recycler, measures it
 * without limit, writes its size plus margins into a shared two-slot array and gives the view back
 * to the recycler.
 */
package com.cmcm.onews.ui;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class XLinearLayoutManager extends LinearLayoutManager {
    /**
     * A scratch width and height pair, written by measureItem and read straight after by
     * onMeasure.
     */
    private int[] measuredDimension;
    
    public XLinearLayoutManager(Context context) {
        super(context);
        this.measuredDimension = new int[2];
    }

    public XLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        this.measuredDimension = new int[2];
    }

    // Sizes the list to the sum of its items along the layout orientation
    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
    	
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);
        int maxWidth = 0;
        int maxHeight = 0;
        
        for (int i = 0; i < getItemCount(); i++) {
        	
            // Both specs are UNSPECIFIED, so each item takes its natural size whatever the parent
            // allows.
            this.measureItem(recycler, i, View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), this.measuredDimension);
            
            // Orientation 0 is horizontal: widths add up and the first item's height is used. For
            // a vertical list, items 300 wide with heights 40, 60 and 50 give 300 by 150.
            if (this.getOrientation() == 0) {
                maxWidth += this.measuredDimension[0];
                if (i == 0) {
                    maxHeight = this.measuredDimension[1];
                }
            }else {
                maxHeight += this.measuredDimension[1];
                if (i == 0) {
                    maxWidth = this.measuredDimension[0];
                }
            }
        }
        
        // Only an EXACTLY spec replaces the summed size; AT_MOST and UNSPECIFIED keep it, and an
        // empty adapter gives 0.
        switch (widthMode) {
	        case View.MeasureSpec.EXACTLY: {
	            maxWidth = widthSize;
	        }
        }
        
        switch (heightMode) {
	        case View.MeasureSpec.EXACTLY: {
	            maxHeight = heightSize;
	        }
        }
        
        this.setMeasuredDimension(maxWidth, maxHeight);
    }

    private void measureItem(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int measured[]) {
        try {
            View view = null;
        	if (recycler != null && (view = recycler.getViewForPosition(position)) != null) {
        		
        		RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
	            int widthUsed = getPaddingLeft() + getPaddingRight();
	            int heightUsed = getPaddingTop() + getPaddingBottom();
	            
	            view.measure(
	            		ViewGroup.getChildMeasureSpec(widthSpec, widthUsed, layoutParams.width),
	            		ViewGroup.getChildMeasureSpec(heightSpec, heightUsed, layoutParams.height)
            		);
	            measured[0] = view.getMeasuredWidth() + layoutParams.leftMargin + layoutParams.rightMargin;
	            measured[1] = view.getMeasuredHeight() + layoutParams.bottomMargin + layoutParams.topMargin;
	            
	            recycler.recycleView(view);
        	}
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
