/*
 * Stand-in for the crash-reporting library's product tag.
 */
package com.cleanmaster.base.crash.util.system;

public enum ProductId {
    CN, OU
}
