/*
 * Marker interface with no methods. Implementing it adds no behaviour.
 */
package com.cmcm.onews.fragment;

public interface OnNewsEventListener {
}
