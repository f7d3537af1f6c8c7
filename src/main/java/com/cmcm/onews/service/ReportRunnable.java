/*
 * Forwards one progress value, fixed at construction, to the bound callback. The call is skipped
 * when the field is null or its binder is dead, and a RemoteException is only logged.
 */
package com.cmcm.onews.service;

import android.os.RemoteException;

class ReportRunnable implements Runnable {
    final PollingService service;
    final int progress;

    ReportRunnable(PollingService pollingService, int i) {
        this.service = pollingService;
        this.progress = i;
    }

    @Override
    public void run() {
        if (this.service.serviceCallback != null && this.service.serviceCallback.asBinder().isBinderAlive()) {
            try {
                this.service.serviceCallback.onProgress(this.progress);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
}
