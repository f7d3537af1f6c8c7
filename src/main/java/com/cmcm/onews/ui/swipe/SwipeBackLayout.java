/*
 * FrameLayout that lets a content view be dragged right, using a ViewDragHelper driven by
 * DragCallback. The two classes share the package-level fields: contentView, config, screenWidth,
 * dragHelper, edgeTouched and swipeListener. Each intercepted event first records whether it fell
 * in the edge zone, then goes to the helper. computeScroll keeps a release animation going frame
 * by frame. A full-size shadow view's alpha follows the slide offset.
 */
package com.cmcm.onews.ui.swipe;

import android.content.Context;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewGroupCompat;
import android.support.v4.widget.ViewDragHelper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class SwipeBackLayout extends FrameLayout {

	SwipeListener swipeListener;
	View contentView;
	SwipeConfig config;
	private boolean locked = false;
	int screenWidth;
	ViewDragHelper dragHelper;
	boolean edgeTouched = false;
	/**
	 * Field initializers run before the constructor body, so the callback already exists when
	 * initView passes it to ViewDragHelper.create.
	 */
	private ViewDragHelper.Callback dragCallback = new DragCallback(this);

	private View shadowView;

	public SwipeBackLayout(Context context, View contentView, SwipeConfig config) {
		super(context);
		this.contentView = contentView;
		this.config = config;
		initView();

	}

	public void setSwipeListener(SwipeListener l) {
		this.swipeListener = l;
	}

	public void setLocked(boolean locked) {
		this.locked = locked;
	}

	private void initView() {
		setWillNotDraw(false);
		// A hardware layer is used on every API level except 19 and 20.
		if (Build.VERSION.SDK_INT != Build.VERSION_CODES.KITKAT
				&& Build.VERSION.SDK_INT != Build.VERSION_CODES.KITKAT_WATCH) {
			this.setLayerType(View.LAYER_TYPE_HARDWARE, null);
		}
		screenWidth = this.getResources().getDisplayMetrics().widthPixels;
		float density = getResources().getDisplayMetrics().density;
		// 400 dp per second converted to pixels for this display's density.
		float minVel = 400 * density;
		// ViewDragHelper scales its touch slop by the inverse of sensitivity, so larger values
		// start a drag sooner.
		dragHelper = ViewDragHelper.create(this, config.getSensitivity(), dragCallback);
		dragHelper.setMinVelocity(minVel);
		dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
		// With splitting disabled, a multi-touch gesture stays with a single child.
		ViewGroupCompat.setMotionEventSplittingEnabled(this, false);
		shadowView = new View(getContext());
		shadowView.setBackgroundColor(config.getShadowColor());
		// Starts at maxAlpha, which matches slide offset 1 when the content sits at left 0.
		shadowView.setAlpha(config.getMaxAlpha());
		this.addView(shadowView);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		boolean intercept = false;
		if (!locked) {
			// Updated on every intercepted event, so tryCaptureView always checks the most recent
			// touch position.
			edgeTouched = isEdgeTouch(event);
			try {
				// Exceptions from the helper are swallowed, and the event is then not intercepted.
				intercept = dragHelper.shouldInterceptTouchEvent(event);
			} catch (Exception ignore) {
			}
			return intercept && !locked;
		}
		return intercept;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean handle = false;
		if (!locked) {
			try {
				// Only IllegalArgumentException is caught here; when it occurs the event is
				// reported as not handled.
				dragHelper.processTouchEvent(event);
				handle = true;
			} catch (IllegalArgumentException e) {
			}
		}
		return handle;
	}

	private boolean isEdgeTouch(MotionEvent event) {
		// The edge zone is the layout width times the config scale: with scale 1 any x inside the
		// view qualifies, and with 0.1 on 1080 px only x below 108 does.
		return event.getX() < config.applyScale(getWidth());
	}

	@Override
	public void computeScroll() {
		super.computeScroll();
		// continueSettling returns true while the animation still has frames left, so another
		// frame is requested until it finishes.
		if (dragHelper.continueSettling(true)) {
			ViewCompat.postInvalidateOnAnimation(this);
		}
	}

	public void updateShadowAlpha(float slideOffset) {
		// Linear blend between minAlpha and maxAlpha; with the defaults 0 and 0.8, an offset of
		// 0.5 gives alpha 0.4.
		float contentAlpha = slideOffset
				* (config.getMaxAlpha() - config.getMinAlpha()) + config.getMinAlpha();
		shadowView.setAlpha(contentAlpha);
	}

	/**
	 * Pins value into the range from low to high; for example clamp(-5, 0, 1080) gives 0 and
	 * clamp(2000, 0, 1080) gives 1080.
	 */
	public static int clamp(int value, int low, int high) {
		return Math.max(low, Math.min(high, value));
	}
}
