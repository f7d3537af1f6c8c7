/*
 * Builds one channel report: setChannel stores the value under "channel" and returns this, so it
 * chains before the inherited report call.
 */
package com.cmcm.onews.dislike;

/** Reports the install channel that a referrer set. */
public class ChannelSetter extends BaseReport {
    public ChannelSetter() {
        super("newsrepublicus_channel");
    }

    @Override
    public String getTableName() {
        return super.getTableName() + "channel";
    }

    public ChannelSetter setChannel(int channel) {
        set("channel", channel);
        return this;
    }
}
