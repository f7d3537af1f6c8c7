/*
 * Keeps a set of registered screen ids and a count of language changes in one shared instance;
 * every method locks it.
 */
package com.cmcm.onews.config;

import java.util.HashSet;
import java.util.Set;

/**
 * Follows the screens in front and the changes to the app's language, which the service process
 * is told about as the sync progress: the number of changes made in this process.
 */
public class ConfigSyncManager {
    private static final ConfigSyncManager INSTANCE = new ConfigSyncManager();
    private final Set<Integer> screens = new HashSet<Integer>();
    private int syncProgress;

    public static ConfigSyncManager getInstance() {
        return INSTANCE;
    }

    public synchronized void register(Integer screen) {
        // The set ignores a second register of the same id; removing an absent one does nothing.
        screens.add(screen);
    }

    public synchronized void unregister(Integer screen) {
        screens.remove(screen);
    }

    public synchronized void onLanguageChanged() {
        // Two changes in this process make getSyncProgress return 2; the count starts at 0 and is
        // not stored.
        syncProgress++;
    }

    public synchronized int getSyncProgress() {
        return syncProgress;
    }
}
