/*
 * Background job behind AsyncStorageReader.getValueAsync: it reads the key's value from PrefStore
 * using the reader's context and delivers it to the callback on the main thread.
 */
package com.cmcm.onews.async;

import com.cmcm.onews.storage.cache.PrefStore;

class StoredValueReadTask implements Runnable {

    final String key;
    final AsyncStorageReader reader;
    final ResultCallback callback;

    StoredValueReadTask(AsyncStorageReader reader, ResultCallback callback, String key) {
        this.reader = reader;
        this.callback = callback;
        this.key = key;
    }

    @Override
    public void run() {
        // With a null context nothing is read and the callback never runs.
        if (reader.context != null) {
            reader.deliverResult(callback,
                    PrefStore.getInstance(reader.context).getValue(key));
        }
    }
}
