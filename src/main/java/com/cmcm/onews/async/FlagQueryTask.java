/*
 * Background job queued by NewsActionStore.queryFlag: it passes the key and index to
 * OnewsManager.putPreferenceInt and hands the boolean it returns to the callback on the main
 * thread.
 */
package com.cmcm.onews.async;

import com.cmcm.onews.sdk.OnewsManager;

class FlagQueryTask implements Runnable {

    final String key;
    final int index;
    final ResultCallback callback;
    final NewsActionStore owner;

    FlagQueryTask(NewsActionStore owner, String key, int index, ResultCallback callback) {
        this.owner = owner;
        this.key = key;
        this.index = index;
        this.callback = callback;
    }

    @Override
    public void run() {
        // When the context is null the task ends here and the callback is never invoked.
        if (owner.context != null) {
            boolean result = OnewsManager.INSTAMCE.putPreferenceInt(key, index);
            owner.deliverResult(callback, result);
        }
    }
}
