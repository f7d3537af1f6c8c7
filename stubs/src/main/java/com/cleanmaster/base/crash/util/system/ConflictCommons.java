/*
 * Stand-in for the crash-reporting library's product setting: which product the crashes are
 * filed under.
 */
package com.cleanmaster.base.crash.util.system;

public class ConflictCommons {
    private static ProductId productId = ProductId.OU;

    public static void setProductId(ProductId id) {
        productId = id;
    }
}
