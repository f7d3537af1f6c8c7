/*
 * Draws a two-coloured vote bar with slanted edges, split at leftVotes' share of the total, plus
 * two gradient track shapes that start outside the view's bounds. onSizeChanged builds the track
 * shapes and gradients, and updatePaths builds the bar shapes. setState cancels running animations
 * and slides one track in, and fadeOut fades a track's alpha. The animators report through
 * listener objects that hold this view, and updatePaths ends by asking the ThrottledAction in
 * listener to run.
 */
package com.cmcm.onews.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.cmcm.onews.ui.ThrottledAction;
import com.cmcm.onews.util.DisplayUtils;

public class OnewsHorizontalVoteView extends View {

    public OnewsHorizontalVoteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        leftPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        leftPaint.setAntiAlias(true);
        leftPaint.setDither(true);
        leftPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        leftPaint.setStrokeJoin(Paint.Join.ROUND);
        leftPaint.setStrokeCap(Paint.Cap.ROUND);
        rightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rightPaint.setAntiAlias(true);
        rightPaint.setDither(true);
        rightPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        rightPaint.setStrokeJoin(Paint.Join.ROUND);
        rightPaint.setStrokeCap(Paint.Cap.ROUND);

        leftTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rightTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        leftPaint.setColor(0xffa4085f);
        rightPaint.setColor(0xff006891);
        leftRect = new RectF();
        leftRemainderRect = new RectF();
        leftTrackRect = new RectF();
        rightTrackRect = new RectF();
        leftPath = new Path();
        leftRemainderPath = new Path();
        leftTrackPath = new Path();
        rightTrackPath = new Path();

        // Both sizes are converted from dp, so they scale with screen density, and this value
        // replaces the 16 set at declaration.
        trackWidth = DisplayUtils.dipToPixels(110);
        slant = DisplayUtils.dipToPixels(16);

        listener = new HorizontalVoteRefresher(this);

    }

    public OnewsHorizontalVoteView(Context context) {
        this(context, null);
    }

    private long leftVotes = 1;
    private long rightVotes = 1;
    private float width;
    private float height;
    private float slant = 16;
    private float trackWidth;

    /**
     * left bar
     */
    private Paint leftPaint;

    private RectF leftRect;

    private LinearGradient leftGradient;

    private Path leftPath;

    /**
     * right bar
     */
    private Paint rightPaint;

    private RectF leftRemainderRect;

    private Path leftRemainderPath;


    private LinearGradient rightGradient;


    private RectF leftTrackRect;

    private RectF rightTrackRect;

    float rightOffset = 0;
    float leftOffset = 0;
    /**
     * left track
     */
    Paint leftTrackPaint;
    private Path leftTrackPath;
    /**
     * right track
     */
    Paint rightTrackPaint;

    private Path rightTrackPath;

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Track shapes and gradients are rebuilt only when the width changes, while the bar shapes
        // below are rebuilt on every size change.
        if (w != oldw) {
            width = w;
            height = h;

            // The left track spans x from -trackWidth to 0, entirely left of the view, with its
            // bottom-right corner pulled in by slant.
            leftTrackRect.set(-trackWidth, 0, 0, height);
            leftTrackPath.reset();
            leftTrackPath.moveTo(leftTrackRect.left, leftTrackRect.top);
            leftTrackPath.lineTo(leftTrackRect.left, leftTrackRect.bottom);
            leftTrackPath.lineTo(leftTrackRect.right - slant, leftTrackRect.bottom);
            leftTrackPath.lineTo(leftTrackRect.right, leftTrackRect.top);
            leftTrackPath.close();

            // The right track starts at width + slant, beyond the right edge, and slants the
            // opposite way, so neither track shows until it is translated.
            rightTrackRect.set(width + slant, 0, width + trackWidth + slant, height);
            rightTrackPath.reset();
            rightTrackPath.moveTo(rightTrackRect.right, rightTrackRect.top);
            rightTrackPath.lineTo(rightTrackRect.right, rightTrackRect.bottom);
            rightTrackPath.lineTo(rightTrackRect.left - slant, rightTrackRect.bottom);
            rightTrackPath.lineTo(rightTrackRect.left, rightTrackRect.top);
            rightTrackPath.close();

            // Each gradient spans its own track's width and is set in the same coordinates as the
            // path, so a canvas translation moves the gradient with the track.
            leftGradient = new LinearGradient(leftTrackRect.left, 0, leftTrackRect.right, 0, 0xffa4085f, 0xffff008e, Shader.TileMode.CLAMP);
            rightGradient = new LinearGradient(rightTrackRect.left, 0, rightTrackRect.right, 0, 0xff00b7ff, 0xff006891, Shader.TileMode.CLAMP);
            leftTrackPaint.setShader(leftGradient);
            rightTrackPaint.setShader(rightGradient);
        }

        updatePaths();
    }

    /**
     * Each call first restores full track alpha, zeroes both offsets and cancels any running slide
     * or fade, so a new state never starts from a half-finished animation. Values other than LEFT
     * and RIGHT leave both tracks off-screen, and a null state throws from the switch.
     */
    public void setState(VoteDirection state) {
        leftTrackPaint.setAlpha(0xff);
        rightTrackPaint.setAlpha(0xff);
        rightOffset = 0;
        leftOffset = 0;
        if(rightAnimator!=null&&rightAnimator.isRunning()) {
            rightAnimator.cancel();
        }
        if(leftAnimator!=null&&leftAnimator.isRunning()) {
            leftAnimator.cancel();
        }
        if(fadeAnimator!=null&&fadeAnimator.isRunning()) {
            fadeAnimator.cancel();
        }
        switch (state) {
            case RIGHT:
                slideRightTrack();
                break;
            case LEFT:
                slideLeftTrack();
                break;
            default:
                break;
        }
    }

    private ValueAnimator rightAnimator;
    private ValueAnimator leftAnimator;
    private ValueAnimator fadeAnimator;

    private void slideRightTrack() {
        rightAnimator = new ValueAnimator();
        // Applied as a translation to the right track, this end value moves its left edge from
        // width + slant to leftRemainderRect.left. With width 300, the split at 150 and slant 40,
        // the value is -190, which takes 340 to 150.
        rightAnimator.setFloatValues(0,  -leftRemainderRect.width()-slant);
        rightAnimator.setDuration(250);
        rightAnimator.addUpdateListener(new HorizontalVoteXUpdateListener(this));
        rightAnimator.addListener(new HorizontalVoteFinishListener(this));
        rightAnimator.start();
    }


    private void slideLeftTrack() {
        leftAnimator = new ValueAnimator();
        // Applied to the left track, whose right edge is at 0, this end value brings that edge to
        // the end of the left bar.
        leftAnimator.setFloatValues(0, leftRect.right);
        leftAnimator.setDuration(250);
        leftAnimator.addUpdateListener(new HorizontalVoteYUpdateListener(this));
        leftAnimator.addListener(new HorizontalVoteEndListener(this));
        leftAnimator.start();
    }

    /**
     * Runs the alpha from 255 to 0 over 100 ms; setState restores 0xff before any new slide.
     */
    final void fadeOut() {
        fadeAnimator = new ValueAnimator();
        fadeAnimator.setIntValues(255, 0);
        fadeAnimator.setDuration(100);
        fadeAnimator.addUpdateListener(new HorizontalVoteAlphaListener(this));
        fadeAnimator.addListener(new HorizontalVoteResetListener(this));
        fadeAnimator.start();
    }

    private void updatePaths() {

        // With 30 left and 70 right votes on a 300-pixel width, the left bar's right edge lands at
        // 0.3 × 300 + 1 = 91 and the remainder's left edge at 90, so the two shapes overlap by one
        // pixel.
        long total = leftVotes + rightVotes;
        // no votes yet: fall back to fixed counts to avoid dividing by zero
        if(total==0) {
            leftVotes = 1;
            rightVotes = 2;
            total = 2;
        }
        leftRect.set(0, 0, (float) leftVotes / total * width + 1, height);

        leftPath.reset();
        leftPath.moveTo(leftRect.left, leftRect.top);
        leftPath.lineTo(leftRect.left, leftRect.bottom);
        // Both bar shapes shift one bottom corner left by slant (the left bar its bottom-right
        // corner, the remainder its bottom-left corner), so the join between them is a pair of
        // parallel diagonals.
        leftPath.lineTo(leftRect.right - slant, leftRect.bottom);
        leftPath.lineTo(leftRect.right, leftRect.top);
        leftPath.close();

        leftRemainderRect.set((float) leftVotes / total * width, 0, width, height);

        leftRemainderPath.reset();
        leftRemainderPath.moveTo(leftRemainderRect.right, leftRemainderRect.top);
        leftRemainderPath.lineTo(leftRemainderRect.right, leftRemainderRect.bottom);
        leftRemainderPath.lineTo(leftRemainderRect.left - slant, leftRemainderRect.bottom);
        leftRemainderPath.lineTo(leftRemainderRect.left, leftRemainderRect.top);
        leftRemainderPath.close();

        listener.tryRun(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Bars are drawn first, then tracks, so a track slid in covers the bars beneath it.
        // leftTrackPath is shifted by rightOffset and rightTrackPath by leftOffset, each inside
        // its own save and restore so one translation does not carry over to the other.
        canvas.drawPath(leftPath, leftPaint);

        canvas.drawPath(leftRemainderPath, rightPaint);

        canvas.save();
        canvas.translate(rightOffset, 0);
        canvas.drawPath(leftTrackPath, leftTrackPaint);
        canvas.restore();

        canvas.save();
        canvas.translate(leftOffset, 0);
        canvas.drawPath(rightTrackPath, rightTrackPaint);
        canvas.restore();
    }

    ThrottledAction listener;
}
