/*
 * Entry point for reports: init touches the ReportManager singleton, and setAppInfoHelper hands it
 * a row's table name and its '&'-joined fields.
 */
package com.cm.kinfoc;

import android.content.Context;

/** The app's door to kinfoc: each report row handed in is batched and uploaded. */
public class InfocClient {
    /** Starts the client: its module loads in the background. */
    public static void init(Context context) {
        ReportManager.getInstance();
    }

    public static void setAppInfoHelper(AppInfoHelper row) {
        ReportManager.getInstance().reportData(row.getReportName(), row.toString());
    }
}
