/*
 * Focuses the comment input and opens the keyboard; LoginResultReceiver posts it after a
 * successful login.
 */
package com.cmcm.onews.ui;

class LoginFocusRunnable implements Runnable{
    final LoginResultReceiver receiver;

    LoginFocusRunnable(LoginResultReceiver receiver){
        this.receiver = receiver;
    }

    @Override
    public void run() {
        receiver.activity.commentInput.requestFocus();
        receiver.activity.showKeyboard();
    }
}
