/*
 * Base for dialogs that wrap a CmDialog built by a subclass. The constructor stores the context
 * and action listener, then calls initView, which must create the dialog. show and dismiss act
 * only when the dialog exists and is in the opposite state, so repeated calls do nothing.
 */
package com.cmcm.onews.ui.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public abstract class BaseDialog {
   protected CmDialog dialog;
   protected CmDialogBuilder dialogBuilder;
   protected CommentActionListener config;
   /**
    * Read by BackKeyListener: when true, any key event finishes the host Activity.
    */
   protected boolean finishOnBack = true;
   protected TextView descriptionView;
   protected Context context;
   protected View contentView = null;

   /**
    * initView runs before any subclass constructor body or field initializer. A subclass field
    * given an initializer would therefore overwrite what initView assigned, so fields set there
    * must be declared without one.
    */
   public BaseDialog(Context context, CommentActionListener config) {
      this.config = config;
      this.context = context;
      this.initView();
   }

   protected abstract void initView();

   public void setCanceledOnTouchOutside(boolean cancel) {
      if(this.dialog != null) {
         this.dialog.setCanceledOnTouchOutside(cancel);
      }

   }

   public void setFinishOnBack(boolean finishOnBack) {
      this.finishOnBack = finishOnBack;
   }

   public void show() {
      if(this.dialog != null && !this.dialog.isShowing()) {
         this.dialog.show();
      }

   }

   public void dismiss() {
      if(this.dialog != null && this.dialog.isShowing()) {
         this.dialog.dismiss();
      }

   }
}
