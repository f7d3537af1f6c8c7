/*
 * Receives polling-service events inside the permanent service. A start and a restart both call
 * onPollingServiceStarted and so lead to the same handling, while stop and progress events are
 * ignored.
 */
package com.cmcm.onews.service.preload;

import android.os.RemoteException;

class PermanentServiceCallback extends ServiceCallback {
    final PermanentService service;

    PermanentServiceCallback(PermanentService permanentService) {
        this.service = permanentService;
    }

    @Override
    public void onServiceStart() throws RemoteException {
        this.service.onPollingServiceStarted();
    }

    @Override
    public void onServiceStop() throws RemoteException {
    }

    @Override
    public void onProgress(int progress) throws RemoteException {
    }

    @Override
    public void onServiceRestart() throws RemoteException {
        this.service.onPollingServiceStarted();
    }
}
