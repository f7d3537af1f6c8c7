/*
 * Picks a gesture detector by the device API level and attaches the listener before returning it,
 * so callers get a ready handler.
 */
package com.cmcm.onews.ui.atlas.gesture;

import android.content.Context;
import android.os.Build;

public final class GestureDetectorFactory {

	public static GestureHandler create(final Context context, GestureListener listener) {

		final int sdkVersion = Build.VERSION.SDK_INT;
		GestureHandler detector;

		// Below Eclair, only single-pointer tracking is used; from Eclair up to Froyo,
		// multi-pointer; Froyo and later get the advanced detector.
		if (sdkVersion < Build.VERSION_CODES.ECLAIR) {
			detector = new BaseGestureDetector(context);
		} else if (sdkVersion < Build.VERSION_CODES.FROYO) {
			detector = new MultiPointerGestureDetector(context);
		} else {
			detector = new AdvancedGestureDetector(context);
		}
		detector.setListener(listener);
		return detector;
	}
}
