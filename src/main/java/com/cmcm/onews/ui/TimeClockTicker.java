/*
 * Ticker for TimeClock. Each run formats the current time into the clock's text and reposts the
 * clock's tick runnable. A stopped ticker neither updates nor reposts, which ends the loop.
 */
package com.cmcm.onews.ui;

import android.os.SystemClock;
import android.text.format.DateFormat;

class TimeClockTicker implements Runnable {
	final TimeClock clock;

	TimeClockTicker(TimeClock clock) {
		this.clock = clock;
	}

	@Override
	public void run() {
		if (!this.clock.tickerStopped) {
			this.clock.calendar.setTimeInMillis(System.currentTimeMillis());
			this.clock.setText(DateFormat.format(this.clock.format, this.clock.calendar));
			this.clock.postInvalidate();
			// Uptime 12345 gives 12345 plus 655, which is 13000. The delay is never 0: at exactly
			// 13000 the next tick lands at 14000.
			long now = SystemClock.uptimeMillis();
			// schedule the next tick on the next full second
			this.clock.handler.postAtTime(this.clock.tickRunnable, now + (1000L - (now % 1000L)));
		}
	}
}
