package com.cmcm.comment.result;

/** A comment API answer that only says yes ({"ret":0}) or no. */
public class BooleanResult extends CommentList {
}
