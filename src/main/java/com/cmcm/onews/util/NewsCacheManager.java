/*
 * Creates one ClickCache and one ExposureCache with the manager and returns the same instances on
 * every call.
 */
package com.cmcm.onews.util;

import android.content.Context;

public class NewsCacheManager {

	private ClickCache clickCache = new ClickCache();
	private ExposureCache exposureCache = new ExposureCache();
	private Context context;

	public NewsCacheManager(Context _context){
		context = _context;
	}

	public ExposureCache getExposureCache() {
		return exposureCache;
	}

	public ClickCache getClickCache() {
		return clickCache;
	}
}
