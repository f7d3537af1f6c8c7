/*
 * Tells the bound callback that the polling service restarted, but only while the serviceCallback
 * field is set and its binder is alive. A RemoteException is logged and dropped.
 */
package com.cmcm.onews.service;

import android.os.RemoteException;

class RefreshRunnable implements Runnable {
    final PollingService service;

    RefreshRunnable(PollingService pollingService) {
        this.service = pollingService;
    }

    @Override
    public void run() {
        if (this.service.serviceCallback != null && this.service.serviceCallback.asBinder().isBinderAlive()) {
            try {
                this.service.serviceCallback.onServiceRestart();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
}
