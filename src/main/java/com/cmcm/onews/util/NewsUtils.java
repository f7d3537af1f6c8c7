/*
 * Two helpers for the lock-screen pages: a null-free copy of a list of news items, and the window
 * flags that let a page show on the lock screen.
 */
package com.cmcm.onews.util;

import android.view.Window;
import android.view.WindowManager;

import com.cmcm.onews.model.NewsItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpers of the lock-screen news pages.
 */
public class NewsUtils {

    /** The items of a result as a list that can be changed: null and null items are left out. */
    public static List<NewsItem> toItemList(List<NewsItem> items) {
        // Always a new ArrayList, so callers can add or remove items without touching the source;
        // [a, null, b] gives [a, b].
        List<NewsItem> list = new ArrayList<NewsItem>();
        if (items != null) {
            for (NewsItem item : items) {
                if (item != null) {
                    list.add(item);
                }
            }
        }
        return list;
    }

    /** Lets the window show over the keyguard, full screen. */
    public static void setupLockWindow(Window window) {
        // addFlags combines these with the window's existing flags instead of replacing them.
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
