/*
 * A TextView that implements Checkable by swapping its text between two string resources rather
 * than drawing a box, with the checked flag held only in this object. Each constructor applies the
 * shared FontManager typeface, which the field initializer has already fetched by the time the
 * constructor body runs.
 */
package com.cmcm.onews.ui.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.TextView;

import com.cmcm.onews.sdk.OnewsManager;
import com.cmcm.onews.sdk.R;
import com.cmcm.onews.util.font.FontManager;

public class NewsCheckBox extends TextView implements Checkable {
    private boolean checked;

    private final Typeface typeface = FontManager.getInstance().getTypeface(OnewsManager.INSTAMCE.getContext());

    public NewsCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTypeface(typeface);
    }

    public NewsCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(typeface);
    }

    public NewsCheckBox(Context context) {
        super(context);
        setTypeface(typeface);
    }

    @Override
    public void setChecked(boolean b) {
        // The text is replaced before the flag is stored, so anything reacting synchronously to
        // the text change still reads the previous isChecked value.
        if (b) {
            setText(R.string.onews_checkbox_checked);
        } else {
            setText(R.string.onews_checkbox_unchecked);
        }
        checked = b;
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

}
