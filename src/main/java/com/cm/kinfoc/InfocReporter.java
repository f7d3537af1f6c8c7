/*
 * Holds upload state shared by all senders: one instance with its pending list, and static flags
 * for the module and the service. init starts module loading at most once per process; rows that
 * ReportSender cannot deliver are parked through keep and retried only when reportPending or
 * update runs.
 */
package com.cm.kinfoc;

import com.cmcm.onews.sdk.OnewsManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The upload side of the kinfoc client: whether its module is loaded, where rows go (the news
 * host's "kinfoc/report"), and the rows that could not be sent yet.
 */
public class InfocReporter {
    private static final InfocReporter INSTANCE = new InfocReporter();
    private static volatile boolean moduleLoaded;
    /**
     * Public and volatile; TaskExecutor reads it on its own thread to answer availability checks.
     */
    public static volatile boolean serviceAvailable = true;
    private static boolean initialized;
    private final List<ReportMessage> pending = new ArrayList<ReportMessage>();

    public static InfocReporter getInstance() {
        return INSTANCE;
    }

    /** Loads the module once per process, in the background. */
    public static synchronized void init(boolean reportFailures) {
        if (!initialized) {
            initialized = true;
            new LoadModuleThread(reportFailures).start();
        }
    }

    public static boolean isModuleLoaded() {
        return moduleLoaded;
    }

    public static void setModuleLoaded(boolean loaded) {
        moduleLoaded = loaded;
    }

    public static boolean isReady() {
        return moduleLoaded && serviceAvailable;
    }

    /** Where rows are posted, or null while no news host is set. */
    String getUrl() {
        String host = OnewsManager.INSTAMCE.buildUrlNews();
        if (host == null || host.length() == 0) {
            return null;
        }
        // A host ending in "/" gets "kinfoc/report" appended directly; any other host gets "/"
        // first, so no double slash appears.
        return host + (host.endsWith("/") ? "" : "/") + "kinfoc/report";
    }

    synchronized void keep(ReportMessage message) {
        pending.add(message);
    }

    /** Sends the rows that waited, in order; those that fail again keep waiting. */
    public void reportPending() {
        List<ReportMessage> waiting;
        synchronized (this) {
            // Copying and clearing under the lock lets sends run unlocked; a row that fails is
            // re-added by keep into the emptied list, so it waits for the next call instead of
            // looping now.
            waiting = new ArrayList<ReportMessage>(pending);
            pending.clear();
        }
        ReportSender sender = new ReportSender(ReportManager.getInstance());
        for (ReportMessage message : waiting) {
            sender.send(this, message);
        }
    }

    /** The install channel changed: rows that waited go out with the new setting. */
    public void update() {
        reportPending();
    }
}
