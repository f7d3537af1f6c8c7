/*
 * Handles key events for a ClearCacheDialog. When finishOnBack is set and the context is an
 * Activity, it finishes that Activity and consumes the event. Otherwise it passes the event to the
 * wrapped dialog's onKeyDown and returns false, so normal handling continues.
 */
package com.cmcm.onews.ui.widget;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyListener implements DialogInterface.OnKeyListener {
   final ClearCacheDialog dialog;

   BackKeyListener(ClearCacheDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
      boolean handled = false;

      try {
         // keyCode is not checked, so every key event the dialog receives takes this branch. A
         // context that is not an Activity falls through and returns false.
         if(this.dialog.finishOnBack) {
            if(this.dialog.context != null && this.dialog.context instanceof Activity) {
               Activity activity = (Activity)this.dialog.context;
               activity.finish();
               return true;
            }
         } else {
            this.dialog.dialog.onKeyDown(keyCode, event);
         }
      } catch (Exception e) {
         e.printStackTrace();
         return handled;
      }

      return handled;
   }
}
