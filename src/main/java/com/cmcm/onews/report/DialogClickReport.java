/*
 * Report named for dialog clicks. Its table name is the base name plus "dialogclick", and
 * setAction returns this so calls can chain.
 */
package com.cmcm.onews.report;

import com.cmcm.onews.dislike.BaseReport;

/** A button of a dialog: action 1 cancel, 2 confirm. */
public class DialogClickReport extends BaseReport {
    public DialogClickReport() {
        super("newsrepublicus_dialogclick");
    }

    @Override
    public String getTableName() {
        return super.getTableName() + "dialogclick";
    }

    public DialogClickReport setAction(int action) {
        set("action", action);
        return this;
    }
}
