/*
 * Cancel button handler for ClearCacheDialog: calls the listener's onCancel, then dismisses. With
 * no listener the click does nothing and the dialog stays open.
 */
package com.cmcm.onews.ui.widget;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
   final ClearCacheDialog dialog;

   CancelClickListener(ClearCacheDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public void onClick(View view) {
      if(this.dialog.config != null) {
         this.dialog.config.onCancel();
         this.dialog.dismiss();
      }

   }
}
