/*
 * Parses a comment answer into a success flag, a total, a comment list and a flag raised when any
 * comment has status 0. setJson clears every field before reading, so one object can be reused,
 * and subclasses change only how "data" is read by overriding parseData.
 */
package com.cmcm.comment.result;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A comment API answer: {"ret":0, "total":<count>, "data":[comments]}. ret 0 is success; a
 * comment with status 0 waits for review, which flags the answer.
 */
public class CommentList {
    private boolean success;
    private boolean flagged;
    private long totalCount;
    private List<Comment> comments = new ArrayList<Comment>();

    public CommentList() {
    }

    /** Reads the answer; null (no answer) counts as a failure. */
    public void setJson(String json) {
        success = false;
        flagged = false;
        totalCount = 0;
        comments = new ArrayList<Comment>();
        if (json == null) {
            return;
        }
        try {
            JSONObject answer = new JSONObject(json);
            // A missing ret reads as -1 and fails; a non-zero ret also fails, but its data is
            // still parsed.
            success = answer.optInt("ret", -1) == 0;
            // A missing total gives 0.
            totalCount = answer.optLong("total");
            parseData(answer);
        } catch (JSONException e) {
            // Text that is not a JSON object leaves the fields at their cleared values.
            success = false;
        }
    }

    protected void parseData(JSONObject answer) throws JSONException {
        comments = parseComments(answer.optJSONArray("data"));
        for (Comment comment : comments) {
            // If one of two parsed comments has getStatus() 0, flagged becomes true and stays so
            // until the next setJson.
            if (comment.getStatus() == 0) {
                flagged = true;
            }
        }
    }

    static List<Comment> parseComments(JSONArray array) {
        List<Comment> list = new ArrayList<Comment>();
        // A null array gives an empty list; entries that are not objects, or for which
        // Comment.fromJson returns null, are skipped.
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            Comment comment = item == null ? null : Comment.fromJson(item);
            if (comment != null) {
                list.add(comment);
            }
        }
        return list;
    }

    public boolean isSuccess() {
        return success;
    }

    public boolean isFlagged() {
        return flagged;
    }

    public List<Comment> getComments() {
        return comments;
    }

    public long getTotalCount() {
        return totalCount;
    }
}
