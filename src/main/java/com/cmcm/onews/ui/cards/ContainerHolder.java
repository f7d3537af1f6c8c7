package com.cmcm.onews.ui.cards;

import android.view.View;
import android.view.ViewGroup;

import com.cmcm.onews.model.ImageViewHolder;

/**
 * A holder with a container used to hold the content.
 */
public class ContainerHolder extends ImageViewHolder {
    /**
     * Both fields are left null by the constructor and must be assigned before use.
     */
    public ViewGroup container;
    public View content;

    public ContainerHolder(View v) {
        super(v);
    }
}
