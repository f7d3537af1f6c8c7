/*
 * RelativeLayout that reports its height as an int to an optional VoteIndexCallback whenever the
 * height changes. Width-only changes are ignored.
 */
package com.cmcm.onews.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class OpenCmsHeaderView extends RelativeLayout{
    private float height;
    private VoteIndexCallback heightListener;

    public OpenCmsHeaderView(Context context) {
        super(context);
    }

    public OpenCmsHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // On first layout oldh is 0, so the first nonzero height is always reported.
        if(oldh != h){
            height = h;
            // A listener set after layout receives no earlier height; only later changes reach it.
            if(heightListener != null){
                heightListener.onIndexChanged((int)height);
            }
        }
    }

    public void setHeightListener(VoteIndexCallback listener){
        this.heightListener = listener;
    }
}
