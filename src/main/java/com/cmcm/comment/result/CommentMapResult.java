/*
 * Reads "data" as an object of three sections, each parsed with parseComments into an ordered map
 * whose lists getData joins. The base parseData is not called, so getComments stays empty and
 * isFlagged false for this answer.
 */
package com.cmcm.comment.result;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A page of an article's comments in sections: {"ret":0, "total":<count>, "data":{"top":[...],
 * "hot":[...], "get":[...]}}.
 */
public class CommentMapResult extends CommentList {
    private Map<String, List<Comment>> commentMap = new LinkedHashMap<String, List<Comment>>();

    @Override
    protected void parseData(JSONObject answer) throws JSONException {
        commentMap = new LinkedHashMap<String, List<Comment>>();
        JSONObject sections = answer.optJSONObject("data");
        if (sections == null) {
            return;
        }
        // This fixed order is getData's order; a missing section maps to an empty list, while a
        // missing data object leaves the map empty.
        for (String key : new String[]{"top", "hot", "get"}) {
            commentMap.put(key, parseComments(sections.optJSONArray(key)));
        }
    }

    public Map<String, List<Comment>> getCommentMap() {
        return commentMap;
    }

    /** Every comment of the page: top, then hot, then the rest. */
    public List<Comment> getData() {
        List<Comment> all = new ArrayList<Comment>();
        for (List<Comment> section : commentMap.values()) {
            all.addAll(section);
        }
        return all;
    }
}
