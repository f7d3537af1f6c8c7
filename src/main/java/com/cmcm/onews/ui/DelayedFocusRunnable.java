/*
 * Run after a successful login, it moves focus to the detail page's comment box and then opens the
 * keyboard.
 */
package com.cmcm.onews.ui;

class DelayedFocusRunnable implements Runnable {
    final LoginReceiver receiver;

    DelayedFocusRunnable(LoginReceiver loginReceiver) {
        receiver = loginReceiver;
    }

    @Override public void run() {
        receiver.activity.commentInput.requestFocus();
        receiver.activity.showKeyboard();
    }
}
