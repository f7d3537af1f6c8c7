/*
 * Entrance report whose table name adds "entrance" to the base name. Both setters store one field
 * and return this, so calls chain before sending.
 */
package com.cmcm.onews.report;

import com.cmcm.onews.dislike.BaseReport;

/** How the user came into the app (action 4: from a notification). */
public class EntranceReport extends BaseReport {
    public EntranceReport() {
        super("newsrepublicus_entrance");
    }

    @Override
    public String getTableName() {
        return super.getTableName() + "entrance";
    }

    public EntranceReport setAction(int action) {
        set("action", action);
        return this;
    }

    public EntranceReport setValue(int value) {
        set("value", value);
        return this;
    }
}
