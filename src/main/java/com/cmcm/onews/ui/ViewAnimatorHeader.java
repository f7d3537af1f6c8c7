/*
 * List header built on CmViewAnimator that inflates its layout, gives text view Q the FontManager
 * typeface and starts GONE; updateVisibility changes both the visibility and the row height.
 */
package com.cmcm.onews.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.AbsListView;
import android.widget.TextView;

import com.cmcm.onews.sdk.R;
import com.cmcm.onews.ui.widget.CmViewAnimator;
import com.cmcm.onews.util.font.FontManager;

public class ViewAnimatorHeader extends CmViewAnimator {
    public ViewAnimatorHeader(Context context) {
        super(context);
        LayoutInflater.from(context)
                .inflate(R.layout.V, this);
        setBackgroundColor(getResources().getColor(R.color.j));
        ((TextView) findViewById(R.id.Q)).setTypeface(FontManager.getInstance()
                .getTypeface(context));
        updateVisibility(8);
    }

    public void updateVisibility(int visibility) {
        // Returns at once when the visibility is unchanged, so repeated calls do not reset the
        // layout params.
        if (getVisibility() != visibility) {
            setVisibility(visibility);
            // when gone, shrink the list row to 1px; when shown again, restore wrap_content
            if (visibility == 8) {
                // A height of 1 already means collapsed, so the params are not replaced again.
                if (getHeight() == 1) {
                    return;
                }
                setLayoutParams(new AbsListView.LayoutParams(-1, 1));
            } else if (visibility == 0) {
                // Only a collapsed row of 5px or less gets wrap_content back, while INVISIBLE (4)
                // changes visibility alone. Example: a 1px row set VISIBLE gets MATCH_PARENT width
                // and WRAP_CONTENT height.
                if (getHeight() <= 5) {
                    setLayoutParams(new AbsListView.LayoutParams(-1, -2));
                    requestLayout();
                }
            }
        }
    }
}
