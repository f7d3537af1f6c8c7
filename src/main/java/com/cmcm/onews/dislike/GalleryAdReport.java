/*
 * Report for a gallery ad. The action field defaults to 0, and markAdAction switches it to 3.
 */
package com.cmcm.onews.dislike;

public class GalleryAdReport extends BaseReport{

    public GalleryAdReport() {
        super("newsrepublicus_gallery_ad");
    }

    @Override
    public String getTableName() {
        return "newsrepublicus_gallery_ad";
    }

    /**
     * The parent's defaults are applied before action is set to 0.
     */
    @Override
    public void setDefaults() {
        super.setDefaults();
        set("action", 0);
    }

    /**
     * Returns this, so it can be chained straight into report().
     */
    public GalleryAdReport markAdAction(){
        set("action", 3);
        return this;
    }

}
