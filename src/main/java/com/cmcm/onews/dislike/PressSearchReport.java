/*
 * Records whether search was used from a detail page. The search field defaults to -1 after the
 * parent's defaults, and markSearch sets it to 1.
 */
package com.cmcm.onews.dislike;

public class PressSearchReport extends BaseReport{

    public PressSearchReport() {
        super("newsrepublicus_detail_press_search");
    }

    @Override
    public String getTableName() {
        return "newsrepublicus_detail_press_search";
    }

    @Override
    public void setDefaults() {
        super.setDefaults();
        set("search", -1);
    }

    /**
     * Returns this, so it can be chained into report().
     */
    public PressSearchReport markSearch(){
        set("search", 1);
        return this;
    }
}
