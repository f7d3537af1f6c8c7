/*
 * OK button handler for ClearCacheDialog: calls the listener's onConfirm, then dismisses. With no
 * listener the click does nothing.
 */
package com.cmcm.onews.ui.widget;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
   final ClearCacheDialog dialog;

   ConfirmClickListener(ClearCacheDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public void onClick(View view) {
      if(this.dialog.config != null) {
         this.dialog.config.onConfirm();
         this.dialog.dismiss();
      }

   }
}
