/*
 * Confirmation dialog for clearing the cache, built from the notify-dialog layout with its button
 * row made visible. initView wires the cancel and OK buttons to CancelClickListener and
 * ConfirmClickListener, which call the CommentActionListener and then dismiss. It also attaches
 * BackKeyListener for key events and lets a touch outside the dialog cancel it.
 */
package com.cmcm.onews.ui.widget;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import news.scanner.technology.locker.R;

public class ClearCacheDialog extends BaseDialog {
   private TextView cancelButton;
   private TextView okButton;

   public ClearCacheDialog(Context context, CommentActionListener listener) {
      super(context, listener);
   }

   /**
    * this(...) runs initView first, so descriptionView already holds the default clear-cache text,
    * and a null or empty description keeps it.
    */
   public ClearCacheDialog(Context context, CommentActionListener listener, String description) {
      this(context, listener);
      if(!TextUtils.isEmpty(description)) {
         this.descriptionView.setText(description);
      }

   }

   @Override
   protected void initView() {
      View view = LayoutInflater.from(this.context).inflate(R.layout.onews__notify_dialog, null);
      this.dialogBuilder = new CmDialogBuilder(this.context);
      view.findViewById(R.id.btns_container).setVisibility(View.VISIBLE);
      TextView button = (TextView)view.findViewById(R.id.dialog_cancle);
      this.cancelButton = button;
      button.setText(R.string.onews__cancle);
      button.setOnClickListener(new CancelClickListener(this));
      button = (TextView)view.findViewById(R.id.dialog_ok);
      this.okButton = button;
      button.setText(R.string.onews_accpet);
      button.setOnClickListener(new ConfirmClickListener(this));
      this.descriptionView = (TextView)view.findViewById(R.id.dialog_des);
      this.descriptionView.setText(R.string.onews__clear_cache_des);
      this.dialogBuilder.setView(view);
      this.dialog = this.dialogBuilder.create();
      this.dialog.setCanceledOnTouchOutside(true);
      this.dialog.setOnKeyListener(new BackKeyListener(this));
   }

   /**
    * colorRes must be a color resource id, not a color value; it is resolved through the context's
    * Resources.
    */
   public void setCancelTextColor(int colorRes) {
      if(this.cancelButton != null) {
         Resources resources = this.context.getResources();
         this.cancelButton.setTextColor(resources.getColor(colorRes));
      }

   }
}
