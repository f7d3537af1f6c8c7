/*
 * Builds one dislike report on the shared report base: each setter stores its value under a
 * lowercase key and returns this, so calls chain and end with the inherited report call.
 */
package com.cmcm.onews.dislike;

/** Dislikes and channel choices: what was done (type), where (scene), in which channel. */
public class DislikeReport extends BaseReport {
    public DislikeReport() {
        super("newsrepublicus_dislike");
    }

    @Override
    public String getTableName() {
        return super.getTableName() + "dislike";
    }

    public DislikeReport setChannel(byte value) {
        set("channel", value);
        return this;
    }

    public DislikeReport setScene(int value) {
        set("scene", value);
        return this;
    }

    public DislikeReport setSource(int value) {
        set("source", value);
        return this;
    }

    public DislikeReport setType(int value) {
        set("type", value);
        return this;
    }
}
