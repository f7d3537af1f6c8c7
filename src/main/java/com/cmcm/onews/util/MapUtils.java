/*
 * Copies a map's values into a new list that the caller can change without touching the map.
 */
package com.cmcm.onews.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MapUtils {
    /** The values of the map, in its iteration order; an empty list for a null map. */
    public static List toList(Map map) {
        return map == null ? new ArrayList() : new ArrayList(map.values());
    }
}
