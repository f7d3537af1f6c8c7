/*
 * Holds the single PrefStore, built from PrefStore.appContext when this class is first read.
 */
package com.cmcm.onews.storage.cache;

class PrefStoreHolder {

	static PrefStore instance = new PrefStore(PrefStore.appContext);
}
