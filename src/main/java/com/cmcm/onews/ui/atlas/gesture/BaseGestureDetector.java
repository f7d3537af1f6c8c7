/*
 * Turns a single-pointer touch stream into drag and fling callbacks on the GestureListener.
 * ACTION_DOWN starts a VelocityTracker and records the start point. ACTION_MOVE reports deltas
 * once movement passes the touch slop. ACTION_UP measures velocity, reports a fling if it is fast
 * enough, and releases the tracker. lastX, lastY and the extract methods are package-visible so a
 * subclass can choose which pointer is followed. setListener must be called before a drag or fling
 * can happen, since the listener is then invoked directly.
 */
package com.cmcm.onews.ui.atlas.gesture;

import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

public class BaseGestureDetector implements GestureHandler {

	float lastX;

	float lastY;

	/**
	 * Distance in pixels, scaled for screen density, that the pointer must move from the last
	 * point before a drag begins.
	 */
	final float touchSlop;

	/**
	 * Lowest speed in pixels per second on either axis that counts as a fling at ACTION_UP.
	 */
	final float minFlingVelocity;

	protected GestureListener listener;

	/**
	 * Set by the first move past the slop and cleared only on the next ACTION_DOWN; it also gates
	 * fling detection.
	 */
	private boolean dragging;

	private VelocityTracker velocityTracker;

	@Override
	public void setListener(GestureListener listener) {
		this.listener = listener;
	}

	public BaseGestureDetector(Context context) {

		final ViewConfiguration configuration = ViewConfiguration.get(context);
		minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
		touchSlop = configuration.getScaledTouchSlop();
	}

	/**
	 * Reads the followed pointer's position; a multi-pointer subclass overrides these to read a
	 * chosen pointer index.
	 */
	float extractX(MotionEvent e) {
		return e.getX();
	}

	float extractY(MotionEvent e) {
		return e.getY();
	}

	@Override
	public boolean isScaling() {
		return false;
	}

	@Override
	public boolean isDragging() {
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {

		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			velocityTracker = VelocityTracker.obtain();
			if (null != velocityTracker) {
				velocityTracker.addMovement(ev);
			} else {
				Log.i("CupcakeGestureDetector", "Velocity tracker is null");
			}

			lastX = extractX(ev);
			lastY = extractY(ev);
			dragging = false;
			break;
		}
		case MotionEvent.ACTION_MOVE: {
			final float x = extractX(ev);
			final float y = extractY(ev);
			// Deltas are measured from the last reported point, so each onDrag carries only the
			// movement since the previous callback.
			final float dx = x - lastX, dy = y - lastY;

			if (!dragging) {
				// Straight-line distance test: with a slop of 8, dx 6 and dy 6 give about 8.49 and
				// start the drag; once true it stays true for the gesture.
				dragging = Math.sqrt((dx * dx) + (dy * dy)) >= touchSlop;
			}

			if (dragging) {
				listener.onDrag(dx, dy);
				// The last point only advances while dragging, so small moves below the slop
				// accumulate until the threshold is crossed.
				lastX = x;
				lastY = y;

				if (null != velocityTracker) {
					velocityTracker.addMovement(ev);
				}
			}
			break;
		}
		case MotionEvent.ACTION_CANCEL: {
			if (null != velocityTracker) {
				velocityTracker.recycle();
				velocityTracker = null;
			}
			break;
		}
		case MotionEvent.ACTION_UP: {
			if (dragging) {
				if (null != velocityTracker) {
					lastX = extractX(ev);
					lastY = extractY(ev);

					velocityTracker.addMovement(ev);
					// Units of 1000 give pixels per second, the same units as minFlingVelocity.
					velocityTracker.computeCurrentVelocity(1000);

					final float vX = velocityTracker.getXVelocity(), vY = velocityTracker
							.getYVelocity();

					if (Math.max(Math.abs(vX), Math.abs(vY)) >= minFlingVelocity) {
						// The fling is judged by the faster axis alone and velocities are negated:
						// vX -900 and vY 100 against a minimum of 150 report a fling with 900 and
						// -100.
						listener.onFling(lastX, lastY, -vX, -vY);
					}
				}
			}

			// Recycled on every up, dragged or not, so the next ACTION_DOWN obtains a fresh
			// tracker.
			if (null != velocityTracker) {
				velocityTracker.recycle();
				velocityTracker = null;
			}
			break;
		}
		}
		return true;
	}

}
