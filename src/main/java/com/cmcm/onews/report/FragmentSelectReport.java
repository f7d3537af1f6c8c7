/*
 * Has no fields of its own: the report is defined only by its name and a table name that adds
 * "fragmentselect".
 */
package com.cmcm.onews.report;

import com.cmcm.onews.dislike.BaseReport;

/** The settings page was selected. */
public class FragmentSelectReport extends BaseReport {
    public FragmentSelectReport() {
        super("newsrepublicus_fragmentselect");
    }

    @Override
    public String getTableName() {
        return super.getTableName() + "fragmentselect";
    }
}
