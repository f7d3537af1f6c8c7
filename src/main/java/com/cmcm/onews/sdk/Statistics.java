/*
 * getParams returns the live map itself, so entries a caller puts there are seen by every later
 * reader.
 */
package com.cmcm.onews.sdk;

import java.util.HashMap;
import java.util.Map;

/** Parameters that the host adds to every news request; none by default. */
public class Statistics {
    private final Map<String, String> params = new HashMap<String, String>();

    public Map<String, String> getParams() {
        return params;
    }
}
