/*
 * Cancels the given toast when run. ClickCountRunnable posts it 500 ms after showing.
 */
package com.cmcm.onews.util;

import android.widget.Toast;

class ToastDismissRunnable implements Runnable {
	final ClickCountRunnable owner;
	final Toast toast;

	ToastDismissRunnable(ClickCountRunnable owner, Toast toast) {
		this.owner = owner;
		this.toast = toast;
	}

	public void run() {
		toast.cancel();
	}
}
