/*
 * Extends the base detector to follow one active pointer among several. Each event first updates
 * which pointer id is followed. That id is then turned into an index for extractX and extractY,
 * before the base class handles drag and fling with those coordinates.
 */
package com.cmcm.onews.ui.atlas.gesture;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.MotionEvent;

import com.cmcm.onews.ui.atlas.PointerUtils;

@TargetApi(Build.VERSION_CODES.ECLAIR)
public class MultiPointerGestureDetector extends BaseGestureDetector {

	/**
	 * Index of the followed pointer within the current event, recomputed on every event.
	 */
	private int pointerIndex = 0;

	private int pointerId = MotionEvent.INVALID_POINTER_ID;

	public MultiPointerGestureDetector(Context context) {
		super(context);
	}

	@Override
	float extractX(MotionEvent e) {
		float result = 0;

		try {
			// If the stored index does not fit this event the call throws, and the first pointer's
			// x is used instead.
			result = e.getX(pointerIndex);

		} catch (Exception ex) {
			result = e.getX();
		}
		return result;
	}

	@Override
	float extractY(MotionEvent e) {
		float result = 0;

		try {
			result = e.getY(pointerIndex);

		} catch (Exception ex) {
			result = e.getY();
		}
		return result;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		final int action = event.getAction();

		// Masking strips the pointer index bits, so secondary-pointer actions match
		// ACTION_POINTER_UP.
		switch (action & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN: {
			pointerId = event.getPointerId(0);
			
			break;
		}
		case MotionEvent.ACTION_UP: 
		case MotionEvent.ACTION_CANCEL: {
			pointerId = MotionEvent.INVALID_POINTER_ID;
			break;
		}
		case MotionEvent.ACTION_POINTER_UP: {

			final int pointerIndex = PointerUtils.getPointerIndex(event
					.getAction());
			final int pointerId = event.getPointerId(pointerIndex);

			if (pointerId == this.pointerId) {

				// When the followed pointer lifts, the other of the first two pointers is taken
				// and the last point jumps to it. With this, the next move's delta starts from the
				// new pointer.
				final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
				this.pointerId = event.getPointerId(newPointerIndex);
				lastX = event.getX(newPointerIndex);
				lastY = event.getY(newPointerIndex);
			}
			break;
		}
		}

		// With no followed pointer, pointer id 0 is looked up. This must run before
		// super.onTouchEvent, which reads coordinates through the overridden extractors.
		pointerIndex = event
				.findPointerIndex(pointerId != MotionEvent.INVALID_POINTER_ID ? pointerId
						: 0);

		return super.onTouchEvent(event);
	}
}
