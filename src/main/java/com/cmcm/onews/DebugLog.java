/*
 * Static logging hooks with empty bodies, so calls to them do nothing, plus a shared public map.
 */
package com.cmcm.onews;

import java.util.HashMap;

public class DebugLog {

    public static HashMap entries = new HashMap();

	public static void logDebug(String tag) {
	}

	public static void logInfo(String tag) {
	}

	public static void logError(String tag) {
	}
}
