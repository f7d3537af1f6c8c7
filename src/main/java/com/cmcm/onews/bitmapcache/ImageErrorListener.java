/*
 * Callback that ErrorAwareImageListener hands the VolleyError of a failed load.
 */
package com.cmcm.onews.bitmapcache;

import com.android.volley.VolleyError;

public interface ImageErrorListener {
	public void onError(VolleyError error);
}
