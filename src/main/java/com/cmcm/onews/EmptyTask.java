/*
 * Runnable posted when the started-activity count drops to zero; its run body does nothing.
 */
package com.cmcm.onews;

class EmptyTask implements Runnable {
	final NewsSdkManager manager;
	EmptyTask(NewsSdkManager manager) {
		this.manager = manager;
	}
	@Override
	public void run() {
	}
}
