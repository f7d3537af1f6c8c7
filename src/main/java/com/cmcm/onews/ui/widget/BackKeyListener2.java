/*
 * Dialog key listener that logs a message when the back key is released. It returns false for
 * every key, so the dialog still handles back and all other keys itself.
 */
package com.cmcm.onews.ui.widget;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.cmcm.onews.sdk.SdkLog;

class BackKeyListener2 implements DialogInterface.OnKeyListener {

    final VoteDialogBuilder owner;

    BackKeyListener2(VoteDialogBuilder voteDialogBuilder) {

        owner = voteDialogBuilder;

    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        if(i == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP ){

            SdkLog.logFont("dialog---->come on!");

        }

        return false;
    }
}
