package com.cmcm.onews.dislike;

/**
 * Reports the lock status as a single byte. The constructor calls reset() before any caller sets
 * the status.
 */
public class LockStatusReport extends BaseReport{

    public LockStatusReport() {
        super("newsrepublicus_lockstatus");
        // reset() is called before any caller can set the status.
        reset();
    }

    @Override
    public void setDefaults() {
        setStatus((byte)0);
    }

    @Override
    public String getTableName() {
        return "newsrepublicus_lockstatus";
    }

    public LockStatusReport setStatus(byte status){
        set("status", status);
        return this;
    }
}
