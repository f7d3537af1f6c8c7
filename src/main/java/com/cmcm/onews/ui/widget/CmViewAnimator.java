/*
 * A plain ViewAnimator with the two standard constructors, so it can be inflated from layout XML
 * and switched by child index through setDisplayedChild.
 */
package com.cmcm.onews.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewAnimator;

/** Shows one of its children at a time: a list, its loading state, its error state. */
public class CmViewAnimator extends ViewAnimator {
    public CmViewAnimator(Context context) {
        super(context);
    }

    public CmViewAnimator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
