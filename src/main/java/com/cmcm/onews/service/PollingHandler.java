/*
 * Runs polling work on the thread of the given looper. Message 0 triggers a poll when the service
 * is not busy, and message 1 hands an Intent to the service. All the work runs on that one looper,
 * so pollCount and lastPollTime are changed here without locks.
 */
package com.cmcm.onews.service;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class PollingHandler extends Handler {
    final PollingService service;

    public PollingHandler(PollingService pollingService, Looper looper) {
        super(looper);
        this.service = pollingService;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                if (!this.service.isBusy()) {
                    int mode = msg.arg1;
                    if (mode < 0) {
                        // A negative arg1 only polls, while zero or above also calls refresh with
                        // that mode. The count is incremented before the call, so poll receives
                        // the new value.
                        this.service.poll(mode, this.service.pollCount = this.service.pollCount + 1, this.service.lastPollTime);
                    } else {
                        this.service.poll(mode, this.service.pollCount = this.service.pollCount + 1, this.service.lastPollTime);
                        this.service.refresh(mode);
                    }
                    // lastPollTime is stamped after poll returns, so each poll receives the time
                    // of the previous poll, not its own.
                    this.service.lastPollTime = System.currentTimeMillis();
                }
                break;
            case 1:
                this.service.handleIntent((Intent) msg.obj);
                break;
            default:
                break;
        }
    }
}
