/*
 * Reporter built directly on AppInfoHelper with a table name the caller supplies. It declares no
 * report() of its own.
 */
package com.cmcm.onews.dislike;

import com.cm.kinfoc.AppInfoHelper;

public class GenericReport extends AppInfoHelper {
    public GenericReport(String s) {
        super(s);
    }
}
