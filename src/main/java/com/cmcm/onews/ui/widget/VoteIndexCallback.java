/*
 * Callback interface that receives a single int option index whenever that index changes.
 */
package com.cmcm.onews.ui.widget;

public interface VoteIndexCallback {

    void onIndexChanged(int index);

}
