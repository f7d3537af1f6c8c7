/*
 * Draws one filled circle centered on the view's width and animates it as click feedback. setSide
 * picks the fill color, and a size change or side change triggers sizeListener.tryRun(true).
 * playClickAnimation runs two 200 ms animators in parallel: one grows the radius from startRadius
 * to half the view width, the other moves the paint color toward fully transparent white. Update
 * and end events go to listener objects bound to this view.
 */
package com.cmcm.onews.ui.widget;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.cmcm.onews.ui.ThrottledAction;
import com.cmcm.onews.util.DisplayUtils;

public class OnewsVoteCircleClickStatView extends View{
	Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	VoteDirection side;
	VoteCallback clickStatListener;
	/**
	 * Set to 0 in the constructor, so nothing is visible until an animation moves it.
	 */
	float currentRadius;
	float startRadius;
	private float baseRadius;
    /**
     * Set from the width in onSizeChanged; onDraw uses half of it for both center coordinates, so
     * the circle is centered vertically only when height equals width.
     */
    private float viewDiameter;
	ThrottledAction sizeListener;
	public OnewsVoteCircleClickStatView(Context context) {
		this(context, null);
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		
		// Only width changes are acted on; a height-only change leaves viewDiameter unchanged and
		// does not re-run sizeListener.
		if(w != viewDiameter){
            viewDiameter = w;
            sizeListener.tryRun(true);
		}
	}
	
	public OnewsVoteCircleClickStatView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(0x99FF008D);
		currentRadius = 0;
		
		// startRadius and baseRadius are both half of 50dp, that is a 25dp radius.
		startRadius = DisplayUtils.dipToPixels(50) / 2.0F;
		baseRadius = DisplayUtils.dipToPixels(50) / 2.0F;
		sizeListener = new CircleClickStatRefresher(this);
	}
	
	public void setSide(VoteDirection side){
		this.side = side;
		// A null side throws NullPointerException from the switch; any value other than LEFT or
		// RIGHT keeps the current color.
		switch (this.side) {
		case LEFT:
			paint.setColor(0x99FF008D);
			break;
		case RIGHT:
			paint.setColor(0x992089CA);
			break;
		default:
			break;
		}
		sizeListener.tryRun(true);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.drawCircle(viewDiameter / 2, viewDiameter / 2, currentRadius, paint);
	}
	
	public void playClickAnimation(){
		ValueAnimator animator = new ValueAnimator();
		// For example, with a 200px-wide view the radius animates from 25dp in pixels up to 100px.
		animator.setFloatValues(startRadius, viewDiameter / 2);
		animator.setDuration(200);
		animator.addUpdateListener(new CircleClickStatRadiusListener(this));
		animator.addListener(new AnimationEndListener2(this));
		animator.start();

		// Starts from whatever color the paint holds now, so a side color set earlier through
		// setSide is the starting point of the fade.
		ValueAnimator colorAnim = ValueAnimator.ofObject(new ArgbEvaluator(),  paint.getColor(), 0x00FFFFFF);
		colorAnim.setDuration(200);
		colorAnim.addUpdateListener(new CircleClickStatColorListener(this));
		colorAnim.addListener(new CircleClickStatEndListener(this));
		colorAnim.start();
	}
	
	public void setClickStatListener(VoteCallback clickStatListener){
		this.clickStatListener = clickStatListener;
	}
}
