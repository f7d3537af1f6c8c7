/*
 * Factory methods for PopupWindow instances. createPopup builds a window that closes on any touch
 * of its content or on a Menu or Back key-down. createSimplePopup builds a fixed-width popup whose
 * height follows its content. createContentIdPopup builds on createSimplePopup to show a news
 * item's content id, which opens a debug detail screen when tapped.
 */
package com.cmcm.onews.ui.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.sdk.R;
import com.cmcm.onews.util.DensityUtils2;

public class PopupHelper {


    /**
     * 获取PopupWindow实例
     */
    public static PopupWindow createPopup(int layoutid, Context context, int w,
                                          int h, int bg) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(layoutid, null);
        // A bg of 0 or below keeps the inflated layout's own background.
        if (bg > 0)
            popupView.setBackgroundResource(bg);
        // The last argument true makes the window focusable, which lets the content view receive
        // the key events handled below.
        PopupWindow wr = new PopupWindow(popupView, w, h, true);
        wr.setBackgroundDrawable(null);
        wr.setAnimationStyle(R.style.f);
        wr.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        wr.setTouchable(true);
        wr.setOutsideTouchable(true);
        // Focus in touch mode lets the content view hold focus after a touch, so the key listener
        // still receives Back and Menu presses.
        popupView.setFocusableInTouchMode(true);
        // 触摸弹窗内容或按菜单键、返回键时关闭窗口
        popupView.setOnTouchListener(new PopupTouchDismissListener(wr));
        popupView.setOnKeyListener(new PopupKeyDismissListener(wr));
        // Applies the settings made above to the window in case it is already showing.
        wr.update();
        return wr;
    }

    /**
     * 创建一个宽度固定、高度自适应的popup
     */
    public static PopupWindow createSimplePopup(Context ctx, int viewId, int width) {
        View popup = LayoutInflater.from(ctx).inflate(viewId, null);
        PopupWindow panel = new PopupWindow(popup, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        panel.setTouchable(true);
        panel.setBackgroundDrawable(new BitmapDrawable());
        return panel;
    }

    public static PopupWindow createContentIdPopup(Context ctx, final NewsItem item, final ONewsScenario scenario) {
        // Width is 300 dp converted to pixels for this device; the height wraps the content.
        PopupWindow panel = createSimplePopup(ctx, R.layout.Y, DensityUtils2.dipToPixels(ctx, 300.0F));
        // Focusable is turned off after creation, so the popup does not take focus from the window
        // beneath it while still accepting touches.
        panel.setFocusable(false);
        panel.setTouchable(true);

        View view = panel.getContentView();
        TextView contentidView = (TextView) view.findViewById(R.id.eH);
        // Only a non-empty content id gets the formatted text and a click handler; a null or empty
        // id shows an error message and the label does nothing on tap.
        if (!TextUtils.isEmpty(item.getContentId())) {
            contentidView.setText(String.format("onews contentid:\n%s", item.getContentId()));
            contentidView.setOnClickListener(new ContentIdClickListener(panel, item, scenario));
        } else {
            contentidView.setText("the onews data exception");
        }
        return panel;
    }

}
