package com.cmcm.onews.report;

/** Where a page-stay report comes from. */
public class ReportSource {
    /** The detail page in its immersive (full-screen) style. */
    public static final int IMMERSIVE = 1;
}
