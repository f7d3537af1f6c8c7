/*
 * Records one text size or colour change as a from/to pair; both setters store under their keys
 * and return this for chaining.
 */
package com.cmcm.onews.dislike;

/** A change of the detail page's text size or colour. */
public class FloatReport extends BaseReport {
    public FloatReport() {
        super("newsrepublicus_float");
    }

    @Override
    public String getTableName() {
        return super.getTableName() + "float";
    }

    public FloatReport setFrom(int value) {
        set("from", value);
        return this;
    }

    public FloatReport setTo(int value) {
        set("to", value);
        return this;
    }
}
