/*
 * Lays children out left to right and starts a new line whenever the next child, margins included,
 * would pass the available width, showing at most maxLines (3) lines. onMeasure sizes the view
 * from the widest line and the sum of the line heights. onLayout then regroups every child into
 * the lines and lineHeights lists and places only the first lines. Every child must carry
 * MarginLayoutParams, since both passes cast to that type; generateLayoutParams supplies them for
 * children inflated from XML.
 */
package com.cmcm.onews.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.cmcm.onews.sdk.SdkLog;

import java.util.ArrayList;
import java.util.List;

public class FlowView extends ViewGroup {
    public static final String TAG = FlowView.class.getSimpleName();
    private int maxLines = 3;

    private List<List<View>> lines = new ArrayList<List<View>>();
    private List<Integer> lineHeights = new ArrayList<Integer>();

    public FlowView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize();
    }

    public FlowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initialize() {

    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = 0;
        int height = 0;

        int selfWidth = MeasureSpec.getSize(widthMeasureSpec);
        int selfHeight = MeasureSpec.getSize(heightMeasureSpec);

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);


        Log.e(TAG, selfWidth+","+selfHeight);

        int lineHeight = 0;
        int lineWidth = 0;

        int cCount = getChildCount();

        int lineNum = 1;

        // The loop stops as soon as a wrap opens line maxLines + 1. By then the heights of the
        // earlier lines are already in height, so later children are neither measured nor counted.
        for(int i = 0; i< cCount && lineNum <= maxLines; i++){
            SdkLog.logWithTag(TAG, "line num is " + lineNum + "  maxNum is " + maxLines);
            View childView = getChildAt(i);
            measureChild(childView, widthMeasureSpec, heightMeasureSpec);
            MarginLayoutParams layoutParams = (MarginLayoutParams)childView.getLayoutParams();
            int childWidth = childView.getMeasuredWidth() + layoutParams.leftMargin + layoutParams.rightMargin;
            int childHeight = childView.getMeasuredHeight() + layoutParams.topMargin + layoutParams.bottomMargin;

            // A wrap closes the current line into width and height and starts the next line with
            // this child.
            if(lineWidth + childWidth > selfWidth){
                width = Math.max(width, Math.max(lineWidth, childWidth));
                height += lineHeight;

                lineWidth = childWidth;
                lineHeight = childHeight;

                lineNum += 1;
            }else{
                lineWidth += childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }

            // The last line is added only here because no wrap closes it. For example, with a
            // width of 300 and three 120 x 40 children, the third child wraps, giving 240 x 80.
            if(i == cCount -1){
                width = Math.max(width, lineWidth);
                height += lineHeight;
            }
        }


        // EXACTLY specs keep the size they were given; the other modes take the content size.
        setMeasuredDimension(widthMode == MeasureSpec.EXACTLY ? selfWidth : width, heightMode == MeasureSpec.EXACTLY ? selfHeight : height);
    }

    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        lines.clear();
        lineHeights.clear();

        int width = getWidth();

        int lineWidth = 0;
        int lineHeight = 0;

        List<View> lineViews = new ArrayList<View>();
        int cCount = getChildCount();

        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);

            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();

            // Uses the same margin-inclusive wrap rule as onMeasure, so the lines match the
            // measured size.
            if (childWidth + lp.leftMargin + lp.rightMargin + lineWidth > width) {
                //record the heights of every line.
                lineHeights.add(lineHeight);

                lines.add(lineViews);

                lineWidth = 0;
                lineHeight = 0;
                lineViews = new ArrayList<View>();
            }
            lineWidth += childWidth + lp.leftMargin + lp.rightMargin;
            lineHeight = Math.max(lineHeight, childHeight + lp.topMargin + lp.bottomMargin);
            lineViews.add(child);
        }
        // Closes the last line, which no wrap ends.
        lineHeights.add(lineHeight);
        lines.add(lineViews);

        int left = 0;
        int top = 0;

        int tmpLineNum;

        // Children in lines past maxLines are grouped but are not laid out in this pass.
        if(lines.size() >= maxLines){
            tmpLineNum = maxLines;
        }else{
            tmpLineNum = lines.size();
        }

        int lineNum = tmpLineNum;

        for (int i = 0; i < lineNum; i++) {
            lineViews = lines.get(i);
            lineHeight = lineHeights.get(i);

            for (int j = 0; j < lineViews.size(); j++) {
                View child = lineViews.get(j);
                // GONE children still took part in the line split above, with their measured size
                // and margins, but they are not positioned.
                if (child.getVisibility() == View.GONE) {
                    continue;
                }
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                // Positions start at the view's own origin with no padding applied; each child
                // sits at its line's top plus its own top margin.
                int leftChild = left + lp.leftMargin;
                int topChild = top + lp.topMargin;
                int rightChild = leftChild + child.getMeasuredWidth();
                int bottomChild = topChild + child.getMeasuredHeight();

                child.layout(leftChild, topChild, rightChild, bottomChild);
                left += child.getMeasuredWidth() + lp.rightMargin + lp.leftMargin;
            }
            left = 0;
            // Each line is as tall as its tallest child, margins included.
            top += lineHeight;
        }
    }

    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

}
