/*
 * Reads a stored value by key off the main thread: getValueAsync queues a StoredValueReadTask,
 * whose result reaches the callback on the main thread.
 */
package com.cmcm.onews.async;

import android.content.Context;

import com.cmcm.onews.util.BackgroundHandlerThread;

public class AsyncStorageReader extends AsyncResultBase {

    public AsyncStorageReader(Context context) {
        super(context);
    }

    public void getValueAsync(String key, ResultCallback callback) {
        BackgroundHandlerThread.post(new StoredValueReadTask(this, callback, key));
    }
}
