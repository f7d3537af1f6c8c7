/*
 * Single clean callback, which OnewsManager.cleanup calls when a cleaner is set.
 */
package com.cmcm.onews.sdk;

public interface Cleanable {

	void clean();

}
