/*
 * Track and thumb are two RectF: onSizeChanged fits the track inside the padding, and placeThumb
 * puts a square thumb, as tall as the track, at the end that matches isChecked. A tap runs
 * ScrollAnimator from the thumb's left edge to the other end, and SwitchSlideCallback receives
 * that animation; moveThumb, computeCheckedState and applyCheckedState serve it. onDraw colours
 * the track from where the thumb is, not from isChecked, so the colour flips mid-slide.
 */
package com.cmcm.onews.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;

/**
 * A sliding on/off switch. A tap slides the thumb to the other end; when it arrives the new state
 * is applied and reported to the click listener. setChecked from code only moves the thumb.
 */
public class CommonSwitchButton extends CompoundButton {
    /**
     * Kept here instead of being passed to View, so a tap starts the slide rather than being
     * reported at once.
     */
    View.OnClickListener clickListener;
    /**
     * While true, taps and setChecked leave the thumb where it is.
     */
    boolean sliding;
    final RectF trackRect = new RectF();
    final RectF thumbRect = new RectF();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ScrollAnimator animator = ScrollAnimator.create().setAnimateListener(new SwitchSlideCallback(this));
    private final CheckedChangeListener changeListener = new CheckedChangeListener(this);

    public CommonSwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMinimumWidth(dip(48));
        setMinimumHeight(dip(28));
    }

    private int dip(int value) {
        // Rounds to the nearest pixel: 48 dp at density 1.33 is 63.84, which becomes 64.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        clickListener = listener;
    }

    @Override
    public boolean performClick() {
        // A measured track gets a slide; before it has a size there is nothing to slide, so the
        // state flips at once. A tap during a slide is ignored but still counts as handled.
        if (!sliding && trackRect.width() > 0) {
            // The target is the opposite end: a checked switch slides to the track's left, an
            // unchecked one to its right minus the thumb width, e.g. track 0 to 96 with a 56-wide
            // thumb gives 40.
            float end = isChecked() ? trackRect.left : trackRect.right - thumbRect.width();
            animator.animate((int) thumbRect.left, (int) end);
        } else if (!sliding) {
            applyCheckedState(!isChecked());
        }
        return true;
    }

    /**
     * CompoundButton's constructor calls this before this class's fields exist; the thumb is
     * placed once the track has a size.
     */
    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        if (trackRect != null && !sliding) {
            placeThumb();
        }
    }

    /**
     * Applies the state the slide ended in; the change reaches the click listener.
     */
    void applyCheckedState(boolean checked) {
        // The listener is installed only around this call, so setChecked from code reports
        // nothing; a call with the current state reports nothing either, since CompoundButton
        // notifies only on a change.
        setOnCheckedChangeListener(changeListener);
        setChecked(checked);
        setOnCheckedChangeListener(null);
        // Places the thumb even when setChecked skipped it because sliding was still set.
        placeThumb();
    }

    boolean computeCheckedState() {
        // True once the thumb's centre passes the track's; this picks the track colour during a
        // slide.
        return thumbRect.centerX() > trackRect.centerX();
    }

    /**
     * Moves the thumb by step pixels, never past either end of the track.
     */
    void moveThumb(int step) {
        // With track 0 to 96, a 56-wide thumb at left 30 and step 20, the target 50 is clamped to
        // 40.
        float left = Math.max(trackRect.left, Math.min(trackRect.right - thumbRect.width(), thumbRect.left + step));
        thumbRect.offsetTo(left, thumbRect.top);
    }

    private void placeThumb() {
        float size = trackRect.height();
        float left = isChecked() ? trackRect.right - size : trackRect.left;
        thumbRect.set(left, trackRect.top, left + size, trackRect.bottom);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores super and asks for 48 by 28 dp; resolveSize still honours exact and at-most
        // specs.
        setMeasuredDimension(resolveSize(dip(48), widthMeasureSpec), resolveSize(dip(28), heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The track fills the view less its padding; each size change puts the thumb back at its
        // end, so a resize mid-slide snaps it there.
        trackRect.set(getPaddingLeft(), getPaddingTop(), w - getPaddingRight(), h - getPaddingBottom());
        placeThumb();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = trackRect.height() / 2;
        paint.setColor(computeCheckedState() ? Color.rgb(0x2E, 0x9B, 0xF0) : Color.rgb(0xC8, 0xCE, 0xD6));
        canvas.drawRoundRect(trackRect, radius, radius, paint);
        paint.setColor(Color.WHITE);
        // The thumb circle sits 2 dp inside the track's half-height, leaving a rim of track
        // colour.
        canvas.drawCircle(thumbRect.centerX(), thumbRect.centerY(), radius - dip(2), paint);
    }
}
