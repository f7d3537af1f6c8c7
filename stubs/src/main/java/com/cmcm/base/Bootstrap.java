/*
 * Stand-in for the maker's base library start-up, which the app runs on its background thread
 * when it starts. The library's own work is not part of this build, so there is nothing to start.
 */
package com.cmcm.base;

public class Bootstrap {
    public static void start() {
    }
}
