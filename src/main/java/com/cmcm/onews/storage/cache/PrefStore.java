/*
 * Stores string pairs in one private SharedPreferences file through a single shared instance.
 * getInstance saves the application context before reading PrefStoreHolder, whose static
 * initializer builds the instance from that context once, so contexts passed on later calls are
 * ignored.
 */
package com.cmcm.onews.storage.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.cmcm.onews.util.PrefsUtil;

public class PrefStore {

    static Context appContext = null;

	PrefStore(Context context) {
		prefs = appContext.getSharedPreferences("com.cmcm.onews.sdk_channel_preferences", Context.MODE_PRIVATE);
	}

	public static PrefStore getInstance(Context context) {
		appContext = context.getApplicationContext();
		return PrefStoreHolder.instance;
	}

	private SharedPreferences prefs;

	public String getValue(String key) {
		// A missing key yields the literal "STATNULL", not null.
		return  prefs.getString(key, "STATNULL");
	}

	public void putValue(String key, String value) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(key, value);
		PrefsUtil.apply(editor);
	}
}
