/*
 * One callback that hands the host a channel object to add.
 */
package com.cmcm.onews.sdk;

import com.cmcm.onews.model.ONewsChannel;

/** Adds a channel that the user chose from an article to the host's channels. */
public interface NewsLoader {
    void addChannel(ONewsChannel channel);
}
