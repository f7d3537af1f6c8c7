/*
 * Keeps one flag in private shared preferences that starts false and becomes true once clearCache
 * has removed the stored news; a lazily created singleton gives every caller the same preferences.
 */
package com.cmcm.onews.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Whether the stored news still fit the news host: once the host has confirmed its settings,
 * the news stored before are cleared and storage counts as ready.
 */
public class StorageHelper {
    private static final String PREFS = "onews_storage";
    private static final String KEY_READY = "ready";
    private static StorageHelper instance;
    private final SharedPreferences prefs;

    private StorageHelper(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized StorageHelper getInstance(Context context) {
        if (instance == null) {
            // Built from the application context, so the instance does not depend on which
            // caller's context created it first.
            instance = new StorageHelper(context.getApplicationContext());
        }
        return instance;
    }

    public boolean isReady() {
        return prefs.getBoolean(KEY_READY, false);
    }

    /** Deletes every stored news list, bookmarks aside, and marks storage ready. */
    public void clearCache() {
        NewsStorage.getInstance().deleteAllNews();
        // Set only after deleteAllNews returns, so if the deletion throws, the flag stays false;
        // apply writes it in the background.
        prefs.edit().putBoolean(KEY_READY, true).apply();
    }
}
