/*
 * TextView that passes each size change, as the new width and height, to an optional
 * TextSizeListener after the TextView's own handling. The listener is a public field set directly.
 */
package com.cmcm.onews.lock.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class ReSizeCallBackTextView  extends TextView{

    public ReSizeCallBackTextView(Context context) {
        this(context, null);
    }

    public ReSizeCallBackTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextSizeListener sizeListener;

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (sizeListener != null) {
            sizeListener.onTextSizeChanged(w, h);
        }
    }
}
