/*
 * Four text-size steps, each with a font size, a top margin and a scale ratio; only ratio is
 * package-visible, and views use it to scale text, e.g. large turns 16 into about 17.8.
 */
package com.cmcm.onews.ui;

public enum FontStyle {
    small(18, 27, 1.0F),
    normal(19, 27, 1.0555F),
    large(20, 27, 1.111F),
    xlarge(21, 27, 1.1667F);

    private int fontsize;
    private int margintop;
    float ratio;

    FontStyle(int size, int top, float ratio) {
        fontsize = size;
        margintop = top;
        this.ratio = ratio;
    }

    @Override
    public String toString() {
        return "FontStyle{" +
                "fontsize=" + fontsize +
                ", margintop=" + margintop +
                ", ratio=" + ratio +
                '}';
    }
}
