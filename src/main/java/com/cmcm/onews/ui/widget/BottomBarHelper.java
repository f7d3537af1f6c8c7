/*
 * show rebuilds a NewsItem from the ContentValues carried in the page's intent, builds a
 * plain-text ACTION_SEND intent from it and opens the system chooser, titled with the news title.
 */
package com.cmcm.onews.ui.widget;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;

import com.cmcm.onews.model.NewsItem;

/**
 * The share bar of the detail page: hands the title and link of the page's news (its ":news"
 * extra) to the apps that share text.
 */
public class BottomBarHelper {
    private final Context context;
    private final Activity page;

    public BottomBarHelper(Context context, Activity page) {
        this.context = context;
        this.page = page;
    }

    public void show() {
        ContentValues values = page.getIntent().getParcelableExtra(":news");
        // A page opened without the extra shows nothing.
        if (values == null) {
            return;
        }
        NewsItem item = NewsItem.fromContentValues(values);
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, item.getTitle());
        // The body carries the title and the link joined by a space, so apps that ignore the
        // subject still get both.
        send.putExtra(Intent.EXTRA_TEXT, item.getTitle() + " " + item.getOriginalUrl());
        context.startActivity(Intent.createChooser(send, item.getTitle()));
    }
}
