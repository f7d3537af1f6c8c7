/*
 * Shows a floating bar at the bottom of the screen that asks the user to confirm or cancel
 * deleting the selected items, adding it straight to the window manager. The constructor inflates
 * the view, builds the layout params and wires both buttons. show() adds the view, and either
 * button dismisses it and reports the choice to the listener. dismiss() drops the view, so a later
 * show() inflates and binds a fresh one.
 */
package com.cmcm.onews.collect;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.cmcm.onews.NewsSdkManager;

import news.scanner.technology.locker.R;

public class DeleteWindow implements View.OnClickListener {

    private DeleteConfirmCallback listener;

    /**
     * Obtained from the SDK-wide context when the object is created, not from an activity.
     */
    private WindowManager windowManager = (WindowManager) NewsSdkManager.getContext().getSystemService(Context.WINDOW_SERVICE);
    private ViewGroup contentView;
    private WindowManager.LayoutParams layoutParams;
    private TextView countText;

    public DeleteWindow() {
        contentView = createContentView();
        layoutParams = createLayoutParams();
        bindViews();
    }

    public ViewGroup createContentView() {
        return (ViewGroup) LayoutInflater.from(NewsSdkManager.getContext()).inflate(R.layout.news_collect_delete_window, null);
    }

    public void bindViews() {
        View deleteBtn = contentView.findViewById(R.id.delete_btn);
        deleteBtn.setOnClickListener(this);


        View cancelBtn = contentView.findViewById(R.id.cancel_btn);
        cancelBtn.setOnClickListener(this);

        countText = (TextView) contentView.findViewById(R.id.select_count_tv);
    }

    public WindowManager.LayoutParams createLayoutParams() {
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();

        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.dimAmount = 0;
        layoutParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        // A toast-type window that never takes focus, so key input keeps going to the activity
        // underneath while the bar overlays it.
        layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.packageName = NewsSdkManager.getContext().getPackageName();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.windowAnimations = R.style.collect_delete_window_anim;

        return layoutParams;
    }

    public void setSelectCount(int count) {
        // The label shows only a colon and the number; for example, count 3 gives ": 3".
        String countStr = ": " + count;

        // findViewById can return null if the layout lacks the view, in which case the count is
        // silently not shown.
        if (countText != null) {
            countText.setText(countStr);
        }
    }

    @Override
    public void onClick(View v) {
        // Stays false for cancel and for any other view, so the listener hears true only when the
        // delete button was pressed.
        boolean confirmed = false;
        if (v.getId() == R.id.delete_btn) {
            confirmed = true;

            dismiss();
        } else if (v.getId() == R.id.cancel_btn) {
            dismiss();
        }

        // The listener runs after the window is removed. It is null until setListener is called,
        // and in that case a click only dismisses.
        if (listener != null) {
            listener.onConfirmResult(confirmed);
        }
    }

    public boolean show() {
        boolean result = false;

        // dismiss() nulls contentView, so a reused instance inflates and rebinds here before
        // adding.
        if (contentView == null) {
            contentView = createContentView();
            bindViews();
        }

        if (layoutParams == null) {
            layoutParams = createLayoutParams();
        }

        if (contentView != null && layoutParams != null && windowManager != null) {
            result = true;
            // Failures from addView are logged and reported as a false result instead of being
            // thrown to the caller.
            try {
                windowManager.addView(contentView, layoutParams);
            } catch (Exception ex) {
                ex.printStackTrace();
                result = false;
            }
        }

        return result;
    }

    public void dismiss() {
        if (contentView != null && windowManager != null) {
            try {
                // removeView throws if the view is not attached, for example after a failed
                // show(); the exception is logged and the view is still dropped.
                windowManager.removeView(contentView);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            contentView = null;
        }
    }

    public void setListener(DeleteConfirmCallback listener) {
        this.listener = listener;
    }
}
