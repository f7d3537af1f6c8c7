/*
 * Names each new thread "AsyncTask #n", with n counting up from 1; one factory serves both pools,
 * so the numbers run across them.
 */
package com.cmcm.onews.fetch;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

final class AsyncTaskThreadFactory implements ThreadFactory {
    private final AtomicInteger count = new AtomicInteger(1);

    AsyncTaskThreadFactory() {
    }

    public Thread newThread(Runnable r) {
        return new Thread(r, "AsyncTask #" + this.count.getAndIncrement());
    }
}
