package com.cmcm.push;

/**
 * Concrete runnable which is responsible for triggering pushNotifier
 */
class PushTrigger implements Runnable {

    /**
     * Kept so start() can cancel and repost this same runnable.
     */
    final PushNotifier owner;

    PushTrigger(PushNotifier pushNotifier) {
        this.owner = pushNotifier;
    }

    @Override
    public void run() {
        this.owner.sendPushIntents();
    }
}
