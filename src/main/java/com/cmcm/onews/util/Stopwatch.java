/*
 * Accumulates elapsed wall-clock milliseconds across resume/stop pairs and reports them in rounded
 * seconds. resume marks a start, stop adds the span since then, and getElapsedSeconds stops first
 * so a running span is counted.
 */
package com.cmcm.onews.util;

// Wall-clock time measuring
public class Stopwatch {
	/* package */long elapsedTime = 0;
	/* package */long startTime = 0;
	/* package */long recordedTime = 0;

	/* package */void markStart() {
		startTime = System.currentTimeMillis();
	}

	/* package */void accumulateElapsed() {
		elapsedTime += System.currentTimeMillis() - startTime;
	}

	public void stop() {
		// startTime 0 means not running, so a second stop adds nothing.
		if (startTime == 0)
			return;

		accumulateElapsed();
		// recordedTime keeps the total from the first stop and is not changed by later stops.
		if (recordedTime == 0)
			recordedTime = elapsedTime;
		startTime = 0;
        
	}


	public void resume() {
		markStart();
	}

	public int getElapsedSeconds() {
		stop();
		// Rounded to the nearest second: 1499 ms gives 1, 1500 ms gives 2.
		return Math.round(elapsedTime / (float) 1000);
	}

	/**
	 * Clears only the accumulated total. startTime and recordedTime are left as they are.
	 */
	public void reset() {
		elapsedTime = 0;
	}
}
