/*
 * Click handler that closes the CmGifView's dialog only when it exists and is showing; otherwise
 * the click is a no-op.
 */
package com.cmcm.onews.ui.widget;

import android.view.View;

class GifPopupDismissListener implements View.OnClickListener {
   final CmGifView gifView;

   GifPopupDismissListener(CmGifView gifView) {
      this.gifView = gifView;
   }

   @Override
   public void onClick(View view) {
      if(this.gifView.dialog != null && this.gifView.dialog.isShowing()) {
         this.gifView.dialog.dismiss();
      }

   }
}
