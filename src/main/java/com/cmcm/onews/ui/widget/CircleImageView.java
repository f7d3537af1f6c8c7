/*
 * onDraw clips the loaded picture to the largest circle that fits the view, then draws any letter
 * on top, unclipped, centred and sized to the radius. loadImage and resetImage clear the letter so
 * a new picture is not covered; setTitle sets it and redraws.
 */
package com.cmcm.onews.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.cmcm.onews.bitmapcache.AsyncImageView;

/**
 * A round picture loaded from a URL, or a round letter avatar: the first letter of a title.
 */
public class CircleImageView extends AsyncImageView {
    private final Path clip = new Path();
    private final Paint letterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String letter;

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        letterPaint.setColor(Color.WHITE);
        letterPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setDefaultImage(int resId) {
        setDefaultImageResId(resId);
    }

    public void loadImage(String url) {
        letter = null;
        loadImage(url, null);
    }

    /** Shows the resource and drops any letter. */
    public void resetImage(int resId) {
        letter = null;
        setImageResource(resId);
    }

    public void setTitle(String title) {
        // Only the first character, upper-cased; a null or empty title removes the letter.
        letter = TextUtils.isEmpty(title) ? null : title.substring(0, 1).toUpperCase();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Radius of the largest circle that fits, e.g. a 80 by 60 view gives 30.
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        clip.reset();
        clip.addCircle(getWidth() / 2f, getHeight() / 2f, radius, Path.Direction.CW);
        // save and restore confine the clip to the picture, so the letter drawn afterwards is not
        // cut by it.
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
        if (letter != null) {
            letterPaint.setTextSize(radius);
            // ascent is negative, so subtracting half of descent plus ascent lowers the baseline
            // until the glyph is centred: with ascent -30 and descent 8, y is half the height plus
            // 11.
            float y = getHeight() / 2f - (letterPaint.descent() + letterPaint.ascent()) / 2f;
            canvas.drawText(letter, getWidth() / 2f, y, letterPaint);
        }
    }
}
