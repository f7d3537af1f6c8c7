/*
 * Runs onRun at most once per interval unless the call is forced. The default interval is 15 ms. A
 * constructor value of 0 or less keeps the default.
 */
package com.cmcm.onews.ui;

public class ThrottledAction {
	private long lastRunTime = 0L;
	private int intervalMillis = 15;

	public ThrottledAction() {
	}

	public ThrottledAction(int intervalMillis) {
		if (intervalMillis > 0) this.intervalMillis = intervalMillis;
	}

	/**
	 * With a 15 ms interval and a last run at 1000, a call at 1010 is skipped and a call at 1016
	 * runs, setting the time to 1016. A forced run does not update the time. Because the method is
	 * synchronized, onRun runs while holding the lock.
	 */
	public synchronized void tryRun(boolean force) {
		if (force) {
			onRun();
		} else if (System.currentTimeMillis() - this.lastRunTime >= this.intervalMillis) {
			this.lastRunTime = System.currentTimeMillis();
			onRun();
		}
	}

	protected void onRun() {
	}
}
