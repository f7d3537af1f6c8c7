/*
 * Reports a voice event with a pub id and an int action. getTableName appends "voice" to the
 * parent's result.
 */
package com.cmcm.onews.dislike;


/**
 * Extends BaseReport and has a fixed table name.
 */
public class VoiceReport extends BaseReport {

    private static String table_name = "newsrepublicus_voice";

    public VoiceReport() {
        super(table_name);
    }

    @Override
    public String getTableName() {
        return super.getTableName() + "voice";
    }

    @Override
    public void setDefaults() {
        // The pub id defaults to "" and the action to 0.
        setPubId("");
        setAction(0);
    }

    public VoiceReport setPubId(String pubId) {
        set("pubid", pubId);
        return this;
    }

    /**
     * The parameter is named press, but it is stored under the "action" column.
     */
    public VoiceReport setAction(int press) {
        set("action", press);
        return this;
    }
}
