/*
 * LinearLayout that, whenever its height changes, shifts itself up by that height and reports the
 * height as an int to an optional VoteCountListener.
 */
package com.cmcm.onews.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class OpenCmsTopView extends LinearLayout{
    private float height;
    private VoteCountListener heightListener;

    public OpenCmsTopView(Context context) {
        super(context);
    }

    public OpenCmsTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if(oldh != h){
            height = h;
            // For example, h = 120 gives translationY = -120, which draws the view just above its
            // laid-out position.
            setTranslationY(-height);
            if(heightListener != null){
                heightListener.onCountChanged((int)height);
            }
        }
    }

    public void setHeightListener(VoteCountListener listener){
        this.heightListener = listener;
    }
}
