/*
 * ViewPager that can refuse touch input according to a scroll mode. The mode all passes every
 * event, none blocks every event, and left or right blocks drags in one horizontal direction. Both
 * touch entry points consult shouldAllowTouch, which compares each move with the x position
 * recorded at the finger's down event.
 */
package com.cmcm.onews.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CmLockViewPager extends CmViewPager {
	private ScrollMode lockMode = ScrollMode.all;
	private float lastTouchX;
	public CmLockViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if(shouldAllowTouch(ev))
			return super.onTouchEvent(ev);
		return false;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		boolean flagAllow = shouldAllowTouch(event);
		if(flagAllow){
			try {
				// An IllegalArgumentException from the pager's own interception is swallowed, and
				// the gesture is intercepted instead.
				return super.onInterceptTouchEvent(event);
			} catch (IllegalArgumentException ex) {
				return true;
			}
		}
		return false;
	}

	private boolean shouldAllowTouch(MotionEvent event){
		boolean flagAllow = true;
		if(ScrollMode.all != lockMode){
			if(ScrollMode.none == lockMode){
				flagAllow = false;
			}else{
				if(event.getAction() == MotionEvent.ACTION_DOWN){
					lastTouchX = event.getX();
				}else if(event.getAction() == MotionEvent.ACTION_MOVE){
					try {
						// lastTouchX changes only on down, so deltaX is the total drag. Moving
						// from x 100 to 140 gives +40, which right mode blocks.
						float deltaX = event.getX() - lastTouchX;
						if(deltaX > 0 && ScrollMode.right == lockMode)
							flagAllow = false;
						else if(deltaX < 0 && ScrollMode.left == lockMode)
							flagAllow = false;
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
			}
		}
		return flagAllow;
	}
}
