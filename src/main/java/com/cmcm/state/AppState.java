/*
 * Process-wide singleton holding one flag that any thread may set and read, plus a message check.
 */
package com.cmcm.state;

/** App-wide state that the SDK's hooks read and write. */
public class AppState {
    private static final AppState INSTANCE = new AppState();
    /**
     * volatile makes a write from one thread visible to reads on others; it starts false.
     */
    private volatile boolean flag;

    public static AppState getInstance() {
        return INSTANCE;
    }

    public boolean getFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    /** Whether the menu should mark unread messages; the app keeps none. */
    public boolean checkMessageState() {
        // Always false, whatever the flag holds.
        return false;
    }
}
