/*
 * Builds the dislike report for the news list: each setter stores one field through the inherited
 * set and returns this so calls can be chained, and reset blanks the string fields so one object
 * can be reused for the next report.
 */
package com.cmcm.onews.dislike;

public class DislikeRequest extends BaseReport {
    public DislikeRequest() {
        super("newsrepublicus_newslist_dislike");
    }

    @Override
    public String getReportName() {
        // Appends the suffix to whatever name the base class returns.
        return super.getReportName() + "newslist_dislike";
    }

    @Override
    public void reset() {
        setScenario("");
        setSource("");
        setCategories("");
        setKeywords("");
        setOtherwords("");
        setContentId("");
    }

    public DislikeRequest setScenario(String scenario) {
        set("scenario", scenario);
        return this;
    }

    public DislikeRequest setCtype(int ctype) {
        set("ctype", ctype);
        return this;
    }

    public DislikeRequest setSource(String source) {
        set("source", source);
        return this;
    }

    public DislikeRequest setCategories(String categories) {
        set("categories", categories);
        return this;
    }

    public DislikeRequest setKeywords(String keywords) {
        set("keywords", keywords);
        return this;
    }

    public DislikeRequest setOtherwords(String otherwords) {
        set("otherwords", otherwords);
        return this;
    }

    public DislikeRequest setContentId(String contentId) {
        set("contentid", contentId);
        return this;
    }
}
