/*
 * Inserts a swipe-back panel around the activity's content after the base onCreate. The decor
 * view's first child is removed, wrapped in a SwipeBackLayout built from a SwipeConfig, and put
 * back at index 0. Slide events go to SlideStatusBarListener, and subclasses can override
 * onSlideReady, which does nothing here.
 */
package com.cmcm.onews.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.cmcm.onews.ui.swipe.SwipeBackLayout;
import com.cmcm.onews.ui.swipe.SwipeConfig;

import news.scanner.technology.locker.R;

public class NewsSlideActivity extends NewsBaseUIActivity {
    protected SwipeConfig swipeConfig;
    protected SwipeBackLayout swipeLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupSlidePanel();
    }

    /**
     * 创建新闻详情页面滑动面板
     */
    private void setupSlidePanel() {
        // 配置滑动panel的
        swipeConfig = new SwipeConfig();
        int backgroundColor= Color.parseColor("#689F38");
        swipeConfig.setWidth(backgroundColor);
        swipeConfig.setHeight(Color.parseColor("#00000000"));
        // 2.0 × 300 × 4 gives a minimum velocity of 2400.
        swipeConfig.setMinVelocity((float) (2.0f * 300 * 4));
        swipeConfig.setSettleRatio(0.4f);
        swipeConfig.setDragEnabled(true);

        // 获取DecoreView
        ViewGroup rootView = (ViewGroup) getWindow().getDecorView();
        // 获取ContentView
        View contentView = rootView.getChildAt(0);
        // 移除ContentView
        rootView.removeViewAt(0);
        // 加入slide panel
        swipeLayout = new SwipeBackLayout(this, contentView, swipeConfig);
        swipeLayout.setId(R.id.onews__slidable_panel);
        contentView.setId(R.id.onews__slidable_content);
        swipeLayout.addView(contentView);
        // Index 0 puts the panel back in the content's original position within the decor view.
        rootView.addView(swipeLayout, 0);
        swipeLayout.setSwipeListener(new SlideStatusBarListener(this));
    }

    protected void onSlideReady() {

    }
}
