/*
 * Saves the city codes from a list of CityInfo as one string, in the private preferences file
 * recent_locations, under the key ids.
 */
package com.cmcm.onews.util;

import android.content.Context;

import com.cmcm.onews.model.CityInfo;

import java.util.List;

/**
 * The cities that the news service offers, in the order the channel pager sorted them, kept for it.
 */
public final class RecentLocationUtil {
    private static final String PREFS = "recent_locations";

    private RecentLocationUtil() {
    }

    /** Keeps the codes of the given cities in the order given. */
    public static void saveRecentLocations(Context context, List list) {
        StringBuilder ids = new StringBuilder();
        for (Object item : list) {
            if (ids.length() > 0) {
                ids.append(';');
            }
            // Every element must be a CityInfo, or the cast throws. Codes a and b give "a;b", and
            // an empty list stores "".
            ids.append(((CityInfo) item).getCode());
        }
        // Each call replaces the earlier value, and apply writes it to disk in the background.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("ids", ids.toString()).apply();
    }
}
