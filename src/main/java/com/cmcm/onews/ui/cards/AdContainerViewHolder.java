/*
 * Binds a feed row whose card carries its own view content. The holder finds one FrameLayout in
 * the row layout once, in the constructor, and each bind hands that frame and the card's content
 * to LocalItem.bindContent.
 */
package com.cmcm.onews.ui.cards;

import android.view.View;
import android.widget.FrameLayout;

import com.android.volley.toolbox.ImageLoader;
import com.cmcm.onews.model.ImageViewHolder;
import com.cmcm.onews.sdk.R;

public class AdContainerViewHolder extends ImageViewHolder {

    private final FrameLayout adContainer;

    public AdContainerViewHolder(View itemView) {
        super(itemView);
        adContainer = (FrameLayout) itemView.findViewById(R.id.bc);
    }

    @Override
    public void bind(NewsCardBase cardBase, boolean isImageVisible, boolean isImageDownloadPriority, boolean isForTitlebarWave,
                     boolean isScrollIdle, boolean lazyMode, ImageLoader.ImageListener imageLoader) {
        // Any card that is not a LocalItem makes this cast throw ClassCastException.
        LocalItem localItem = (LocalItem) cardBase;
        LocalItem.bindContent(adContainer, localItem.content);
    }
}
