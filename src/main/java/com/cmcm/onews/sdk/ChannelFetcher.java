/*
 * Host callback that receives a channel to show, together with the caller's Context.
 */
package com.cmcm.onews.sdk;

import android.content.Context;

import com.cmcm.onews.model.ONewsChannel;

/** Opens a channel's page for the SDK. */
public interface ChannelFetcher {
    void openChannel(Context context, ONewsChannel channel);
}
