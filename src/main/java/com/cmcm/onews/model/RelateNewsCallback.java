/*
 * Receives the upack string and the related news list once loading ends.
 */
package com.cmcm.onews.model;

import java.util.List;

public interface RelateNewsCallback {
	public void loadRelateNewsFinish(String upack, List list);
}
