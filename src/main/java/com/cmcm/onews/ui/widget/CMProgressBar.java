/*
 * Two-layer horizontal progress bar. It inflates a layout that holds a background container and
 * two image views, and it sets each view's width as a percentage of the container's width.
 * setProgress stores the value and resizes the primary view. The first onLayout sizes both views,
 * because only then does the container have a real width. While progress is above zero, the
 * primary layer is kept at least minGap pixels wider than the secondary layer, so it still shows
 * past the secondary layer's right edge.
 */
package com.cmcm.onews.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.cmcm.onews.sdk.R;
import com.cmcm.onews.util.DisplayUtils;

public class CMProgressBar extends FrameLayout {
    private Context context = null;
    private FrameLayout container = null;
    private ImageView primaryView = null;
    private ImageView secondaryView = null;
    private float progress = 0.0f;
    private float secondaryProgress;
    private int minSecondaryWidth = 0;
    /**
     * Pixels the primary bar must reach beyond the secondary bar whenever progress is positive.
     */
    private int minGap = 2;
    private int primaryWidth;
    private int secondaryWidth;
    /**
     * Cleared after the first layout; any width computed before it used a container width of 0, so
     * both widths are recomputed then. Later layouts leave the widths alone until setProgress is
     * called again.
     */
    private boolean needsLayout = true;

    public CMProgressBar(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public CMProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public CMProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews();
    }

    private void initViews() {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.ae, this);

        container = (FrameLayout) findViewById(R.id.u);
        primaryView = (ImageView) findViewById(R.id.dZ);
        secondaryView = (ImageView) findViewById(R.id.ea);
        // A nonzero secondary bar is never narrower than 8 dp, converted to pixels here.
        minSecondaryWidth = DisplayUtils.dipToPixels(8);
    }

    public void setProgress(float progress) {
        // Values outside 0..100 are ignored, and so is the current value. Setting 0 on a fresh bar
        // therefore does nothing, and no relayout is requested.
        if (progress != this.progress && progress >= 0 && progress <= 100) {
            this.progress = progress;
            updatePrimaryWidth();
            this.requestLayout();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (needsLayout) {
            updateSecondaryWidth();
            updatePrimaryWidth();
            needsLayout = false;
        }
    }

    private void updatePrimaryWidth() {
        if (primaryView != null) {
            ViewGroup.LayoutParams params = primaryView.getLayoutParams();
            // Example: progress 50 in a 300 px container gives 150 px. Progress 0.5 gives 1 px
            // after truncation, which the next check raises to secondaryWidth + 2.
            primaryWidth = (int) (progress / 100 * container.getWidth());
            if (progress > 0 && primaryWidth < secondaryWidth + minGap) {
                primaryWidth = secondaryWidth + minGap;
            }
            params.width = primaryWidth;
            primaryView.setLayoutParams(params);
        }
    }

    private void updateSecondaryWidth() {
        if (secondaryView != null) {
            ViewGroup.LayoutParams params = secondaryView.getLayoutParams();
            // Same percentage rule as the primary bar; a zero secondary progress gives width 0 and
            // skips the 8 dp floor.
            secondaryWidth = (int) (secondaryProgress / 100 * container.getWidth());
            if (secondaryProgress > 0) {
                secondaryWidth = Math.max(minSecondaryWidth, secondaryWidth);
            }
            params.width = secondaryWidth;
            secondaryView.setLayoutParams(params);
        }
    }

    public void setContainerBackground(int id) {
        container.setBackgroundResource(id);
    }

    public void setSecondaryBackground(int id) {
        secondaryView.setBackgroundResource(id);
    }
}
