/*
 * Reports a push wake-up event with a one-byte action. The static helper builds the report,
 * narrows the int action, and hands it to report().
 */
package com.cmcm.onews.dislike;

/**
 * Extends BaseReport.
 */
public class PushWakeReport extends BaseReport{

    private static String table_name = "newsrepublicus_pushwake";

    /**
     * Public codes callers can pass to reportPushWake.
     */
    public static int actionOne = 1;
    public static int actionTwo = 2;


    public PushWakeReport() {
        super(table_name);
    }

    @Override
    public String getTableName() {
        // Appends "pushwake" to the parent's getTableName result.
        return super.getTableName() + "pushwake";
    }

    @Override
    public void setDefaults() {
        setAction((byte)0);
    }


    public PushWakeReport setAction(byte source) {
        this.set("action", source);
        return this;
    }

    /**
     * The int is cast to a byte, so 1 and 2 are kept as is, while 257 would become 1.
     */
    public static void reportPushWake(int action){
        PushWakeReport report = new PushWakeReport();
        report.setAction((byte) action);
        report.report();
    }
}
