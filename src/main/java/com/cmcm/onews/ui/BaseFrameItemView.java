/*
 * Base frame for list items: it inflates a shared layout into itself and then lets subclasses add
 * their content through the initContent hook.
 */
package com.cmcm.onews.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.cmcm.onews.sdk.R;

/**
 *基类FrameLayout
 */
public class BaseFrameItemView extends FrameLayout {

    public BaseFrameItemView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.x, this);
        initContent();
    }

    /**
     * Called from the constructor after inflation, so a subclass override runs before that
     * subclass's own field initializers.
     */
    protected void initContent(){
    }

    @Override
    public void addView(View child) {
        // The single-argument add gives the child full parent width and wrap-content height.
        super.addView(child, new LayoutParams(-1, -2));
    }
}
