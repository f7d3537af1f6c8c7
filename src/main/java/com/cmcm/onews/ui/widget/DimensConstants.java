/*
 * Holds one static, non-final int shared within the package.
 */
package com.cmcm.onews.ui.widget;

class DimensConstants {

    static  int ITEM_SIZE = 24;
}
