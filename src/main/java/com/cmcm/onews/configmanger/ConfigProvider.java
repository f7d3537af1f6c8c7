/*
 * Moves typed settings between processes through a ContentProvider backed by Preferences. Static
 * set* calls send update() with a type code (1 boolean, 2 int, 3 long, 4 string, 5 float), the key
 * and the value. Static insert* calls send insert() with the key and a default, and the provider
 * answers with a URI whose text after CONTENT_URI and a slash is the stored value. onCreate marks
 * the provider's process as the service process, so Preferences calls made inside insert and
 * update use the file directly instead of coming back here. query, delete and getType return only
 * null or 0.
 */
package com.cmcm.onews.configmanger;

import android.content.ContentProvider;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.cmcm.onews.sdk.OnewsManager;
import com.cmcm.onews.service.ProcessHelper;
import com.cmcm.onews.util.AppFlags;

public class ConfigProvider extends ContentProvider {
    /**
     * Both the client methods and insert() build URIs from this, so the suffix chosen when the
     * class loads applies to every call on both sides.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://news.scanner.technology.locker.provider.config" + getUriSuffix());
    private static boolean clientInitialized = false;
    /**
     * clientInitialized is read and set only under this lock, so concurrent first calls still
     * acquire at most once.
     */
    private static Object clientLock = new Object();
    private static String KEY_NAME = "key";
    private static String KEY_TYPE = "type";
    private static String KEY_VALUE = "value";
    /**
     * Set only by ensureProviderClient; on other API levels it stays null.
     */
    private static ContentProviderClient providerClient = null;
    private static final int URI_PREFIX_LENGTH = (CONTENT_URI.toString().length() + 1);

    public boolean onCreate() {
        // Makes this process the service process, which the checkServiceProcess calls in insert
        // and update and the Preferences accessors rely on.
        ProcessHelper.markServiceProcess();
        return true;
    }

    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Reads go through insert() instead, so this always answers null.
        return null;
    }

    public static String getUriSuffix() {
        // Runs during static initialisation of CONTENT_URI, so the test-mode flag is fixed once
        // this class loads.
        return AppFlags.isTestMode() ? "_cn" : "";
    }

    private static ContentResolver getResolver() {
        // Every static call needs the SDK manager to already hold a context.
        return OnewsManager.INSTAMCE.getContext().getContentResolver();
    }

    // Keeps a provider client acquired once on the listed API levels.
    private static void ensureProviderClient() {
        synchronized (clientLock) {
            // The flag is set before acquiring, so an acquire that returns null is never retried.
            if (!clientInitialized) {
                clientInitialized = true;
                if ((Build.VERSION.SDK_INT >= 16 && Build.VERSION.SDK_INT <= 18) || (Build.VERSION.SDK_INT >= 9 && Build.VERSION.SDK_INT <= 10)) {
                    providerClient = getResolver().acquireContentProviderClient(CONTENT_URI);
                }
            }
        }
    }

    /**
     * Fire-and-forget write with type 1: no result comes back, and only IllegalStateException is
     * caught.
     */
    public static void setBoolean(String key, boolean value) {
        ContentValues values = new ContentValues();
        values.put(KEY_TYPE, Integer.valueOf(1));
        values.put(KEY_NAME, key);
        values.put(KEY_VALUE, Boolean.valueOf(value));
        ensureProviderClient();
        try {
            getResolver().update(CONTENT_URI, values, null, null);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Follows setBoolean's pattern with type 3; update() picks the getAs accessor by this code, so
     * both sides must use the same numbers.
     */
    public static void setLong(String key, long value) {
        ContentValues values = new ContentValues();
        values.put(KEY_TYPE, Integer.valueOf(3));
        values.put(KEY_NAME, key);
        values.put(KEY_VALUE, Long.valueOf(value));
        ensureProviderClient();
        try {
            getResolver().update(CONTENT_URI, values, null, null);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public static void setInt(String key, int value) {
        ContentValues values = new ContentValues();
        values.put(KEY_TYPE, Integer.valueOf(2));
        values.put(KEY_NAME, key);
        values.put(KEY_VALUE, Integer.valueOf(value));
        ensureProviderClient();
        try {
            getResolver().update(CONTENT_URI, values, null, null);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public static void setFloat(String key, float value) {
        ContentValues values = new ContentValues();
        values.put(KEY_TYPE, Integer.valueOf(5));
        values.put(KEY_NAME, key);
        values.put(KEY_VALUE, Float.valueOf(value));
        ensureProviderClient();
        try {
            getResolver().update(CONTENT_URI, values, null, null);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public static void setString(String key, String value) {
        ContentValues values = new ContentValues();
        values.put(KEY_TYPE, Integer.valueOf(4));
        values.put(KEY_NAME, key);
        values.put(KEY_VALUE, value);
        ensureProviderClient();
        try {
            getResolver().update(CONTENT_URI, values, null, null);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    // Reads go through insert(): the stored value comes back after the last "/" of the returned URI.
    public static long insertLong(String key, long defaultValue) {
        ensureProviderClient();
        ContentValues values = new ContentValues();
        values.put(KEY_TYPE, Integer.valueOf(3));
        values.put(KEY_NAME, key);
        values.put(KEY_VALUE, Long.valueOf(defaultValue));
        Uri result;
        try {
            result = getResolver().insert(CONTENT_URI, values);
            // A null URI, or an IllegalArgumentException or IllegalStateException from the
            // resolver, falls back to defaultValue.
            if (result == null) {
                return defaultValue;
            }
        } catch (IllegalArgumentException e) {
            return defaultValue;
        } catch (IllegalStateException e) {
            return defaultValue;
        }
        String path = result.toString();
        // An empty tail, meaning a URI that ends at the slash as it does for an unknown type,
        // returns defaultValue instead of being parsed; ".../1500" returns 1500.
        if (!TextUtils.isEmpty(path) && path.length() > URI_PREFIX_LENGTH) {
            return Long.valueOf(result.toString().substring(URI_PREFIX_LENGTH)).longValue();
        }
        return defaultValue;
    }

    public static boolean insertBoolean(String key, boolean defaultValue) {
        ensureProviderClient();
        ContentValues values = new ContentValues();
        values.put(KEY_TYPE, Integer.valueOf(1));
        values.put(KEY_NAME, key);
        values.put(KEY_VALUE, Boolean.valueOf(defaultValue));
        Uri result;
        try {
            result = getResolver().insert(CONTENT_URI, values);
            if (result == null) {
                return defaultValue;
            }
        } catch (IllegalArgumentException e) {
            return defaultValue;
        } catch (IllegalStateException e) {
            return defaultValue;
        }
        // Boolean.valueOf gives true only for "true" in any case, so an empty tail yields false
        // rather than defaultValue.
        return Boolean.valueOf(result.toString().substring(URI_PREFIX_LENGTH)).booleanValue();
    }

    public static int insertInt(String key, int defaultValue) {
        ensureProviderClient();
        ContentValues values = new ContentValues();
        values.put(KEY_TYPE, Integer.valueOf(2));
        values.put(KEY_NAME, key);
        values.put(KEY_VALUE, Integer.valueOf(defaultValue));
        Uri result;
        try {
            result = getResolver().insert(CONTENT_URI, values);
            if (result == null) {
                return defaultValue;
            }
        } catch (IllegalArgumentException e) {
            return defaultValue;
        } catch (IllegalStateException e) {
            return defaultValue;
        }
        // Parses the decimal tail, so ".../7" returns 7.
        return Integer.valueOf(result.toString().substring(URI_PREFIX_LENGTH)).intValue();
    }

    public static float insertFloat(String key, float defaultValue) {
        ensureProviderClient();
        ContentValues values = new ContentValues();
        values.put(KEY_TYPE, Integer.valueOf(5));
        values.put(KEY_NAME, key);
        values.put(KEY_VALUE, Float.valueOf(defaultValue));
        Uri result;
        try {
            result = getResolver().insert(CONTENT_URI, values);
            if (result == null) {
                return defaultValue;
            }
        } catch (IllegalArgumentException e) {
            return defaultValue;
        } catch (IllegalStateException e) {
            return defaultValue;
        }
        // The provider writes the float in Java's string form, such as "0.5", which Float.valueOf
        // reads back.
        return Float.valueOf(result.toString().substring(URI_PREFIX_LENGTH)).floatValue();
    }

    public static String insertString(String key, String defaultValue) {
        String result;
        ensureProviderClient();
        ContentValues values = new ContentValues();
        values.put(KEY_TYPE, Integer.valueOf(4));
        values.put(KEY_NAME, key);
        values.put(KEY_VALUE, defaultValue);
        try {
            Uri uri = getResolver().insert(CONTENT_URI, values);
            // The provider returns null when the lookup gives null, so a null default comes back
            // as null.
            if (uri == null) {
                result = defaultValue;
            } else {
                // The tail is cut by position, not split on slashes, so a stored value that
                // contains slashes comes back whole.
                result = String.valueOf(uri.toString().substring(URI_PREFIX_LENGTH));
            }
        } catch (IllegalArgumentException e) {
            result = defaultValue;
        } catch (IllegalStateException e) {
            result = defaultValue;
        }
        return result;
    }

    public String getType(Uri uri) {
        return null;
    }

    /**
     * Serves reads: looks the key up with the sent value as the default and encodes the answer as
     * text, so int 42 becomes CONTENT_URI + "/42".
     */
    public Uri insert(Uri uri, ContentValues values) {
        ProcessHelper.checkServiceProcess();
        String ret = "";
        int type = values.getAsInteger(KEY_TYPE).intValue();
        if (type == 1) {
            // In this process Preferences takes its direct path, so the lookup reads the file
            // rather than calling back into this provider.
            ret = ret + Preferences.getInstance(getContext()).getBoolean(values.getAsString(KEY_NAME), values.getAsBoolean(KEY_VALUE).booleanValue());
        } else if (type == 4) {
            String value = Preferences.getInstance(getContext()).getString(values.getAsString(KEY_NAME), values.getAsString(KEY_VALUE));
            // Returning null lets insertString tell a null string apart from an empty one.
            if (value == null) {
                return null;
            }
            ret = ret + value;
        } else if (type == 2) {
            ret = ret + Preferences.getInstance(getContext()).getInt(values.getAsString(KEY_NAME), values.getAsInteger(KEY_VALUE).intValue());
        } else if (type == 3) {
            ret = ret + Preferences.getInstance(getContext()).getLong(values.getAsString(KEY_NAME), values.getAsLong(KEY_VALUE).longValue());
        } else if (type == 5) {
            ret = ret + Preferences.getInstance(getContext()).getFloat(values.getAsString(KEY_NAME), values.getAsFloat(KEY_VALUE).floatValue());
        }
        // An unknown type leaves ret empty, so the URI ends at the slash.
        return Uri.parse(CONTENT_URI.toString() + "/" + ret);
    }

    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    /**
     * Serves writes for each type code and reports one row even when the type matched no branch.
     */
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        ProcessHelper.checkServiceProcess();
        int type = values.getAsInteger(KEY_TYPE).intValue();
        if (type == 1) {
            Preferences.getInstance(getContext()).putBoolean(values.getAsString(KEY_NAME), values.getAsBoolean(KEY_VALUE).booleanValue());
        } else if (type == 4) {
            Preferences.getInstance(getContext()).putString(values.getAsString(KEY_NAME), values.getAsString(KEY_VALUE));
        } else if (type == 2) {
            Preferences.getInstance(getContext()).putInt(values.getAsString(KEY_NAME), values.getAsInteger(KEY_VALUE).intValue());
        } else if (type == 3) {
            Preferences.getInstance(getContext()).putLong(values.getAsString(KEY_NAME), values.getAsLong(KEY_VALUE).longValue());
        } else if (type == 5) {
            Preferences.getInstance(getContext()).putFloat(values.getAsString(KEY_NAME), values.getAsFloat(KEY_VALUE).floatValue());
        }
        return 1;
    }
}
