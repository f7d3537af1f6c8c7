/*
 * Parses one attachment object into a type and text; only the type "top" counts as a top reply.
 */
package com.cmcm.comment.result;

import org.json.JSONObject;

/** A part attached to a comment, such as the reply the editors put on top ({"type":"top","content":...}). */
public class Attachment {
    private final String type;
    private final String content;

    private Attachment(String type, String content) {
        this.type = type;
        this.content = content;
    }

    /** Null for an entry without content. */
    public static Attachment fromJson(JSONObject json) {
        String content = json.optString("content");
        // optString gives "" for a missing key, so absent and empty content both yield null; a
        // missing type becomes "" and is not a top reply.
        if (content.isEmpty()) {
            return null;
        }
        return new Attachment(json.optString("type"), content);
    }

    public boolean isTopReply() {
        return "top".equals(type);
    }

    public String getContent() {
        return content;
    }
}
