/*
 * Background job behind NewsActionStore.loadString: it fetches OnewsManager.loadPreferenceList for
 * the key and delivers the result to the callback on the main thread.
 */
package com.cmcm.onews.async;

import com.cmcm.onews.sdk.OnewsManager;

class StringQueryTask implements Runnable {

    final String key;
    final NewsActionStore owner;
    final ResultCallback callback;

    StringQueryTask(NewsActionStore owner, ResultCallback callback, String key) {
        this.owner = owner;
        this.callback = callback;
        this.key = key;
    }

    @Override
    public void run() {
        // No delivery happens when the context is null.
        if (owner.context != null) {
            owner.deliverResult(callback,
                    OnewsManager.INSTAMCE.loadPreferenceList(key));
        }
    }
}
