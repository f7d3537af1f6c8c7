/*
 * Callback that receives the new index whenever a reported index changes.
 */
package com.cmcm.onews.fragment;

public interface IndexChangeListener {
    void onIndexChanged(int index);
}
