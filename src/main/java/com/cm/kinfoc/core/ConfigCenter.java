/*
 * Answers setup questions with fixed values: a service is always present, the module name is
 * "kinfoc-java", loading always succeeds and reporting is asynchronous.
 */
package com.cm.kinfoc.core;

/**
 * How the kinfoc client is set up in this build: its reporting module is the client itself,
 * always there, and it reports in the background.
 */
public class ConfigCenter {
    private static final ConfigCenter INSTANCE = new ConfigCenter();
    static final String MODULE = "kinfoc-java";

    public static ConfigCenter getInstance() {
        return INSTANCE;
    }

    public boolean hasService() {
        return true;
    }

    public String getModuleInfo() {
        return MODULE;
    }

    /** Readies the module; reportFailures asks it to report its own load failures. */
    public boolean loadModule(boolean reportFailures) {
        return true;
    }

    public boolean isAsyncReport() {
        return true;
    }

    /** Background reporting needs no start of its own: the report sink flushes on a timer. */
    public void startAsyncReport() {
    }
}
