/*
 * A TextView holding the parts of a ticking clock: a Calendar, a Handler, a TimeClockTicker
 * runnable and a 24-hour "HH:mm" format.
 */
package com.cmcm.onews.ui;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Calendar;

public class TimeClock extends TextView {

	Handler handler;
	Calendar calendar;
	Runnable tickRunnable;
	boolean tickerStopped = false;
	String format = "HH:mm";
	
	public TimeClock(Context context) {
		super(context);
		
		initClock();
	}

	public TimeClock(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		initClock();
	}
	
	private void initClock() {
		calendar = Calendar.getInstance();
		// The no-argument Handler binds to the constructing thread's Looper, so the view must be
		// built on a thread that has one.
		handler = new Handler();
		tickRunnable = new TimeClockTicker(this);
	}
	
	@Override
	public CharSequence getAccessibilityClassName() {
		return TimeClock.class.getName();
	}
}
