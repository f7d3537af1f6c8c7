/*
 * Event carrying four strings: a post id, a comment id and two tokens. The constructor sets all of
 * them and the getters return them unchanged; toString prints only a fixed label, so none of these
 * values appear in it.
 */
package com.cmcm.onews.event;

public class RedditPraiseDownEvent extends BaseEvent {

	@Override
	public String toString() {
		return String.format("EventRedditPraiseDown");
	}

	private String postId;
	private String commentId;
	private String praiseToken;
	private String downToken;

	public RedditPraiseDownEvent(String postId, String commentId,
			String praiseToken, String downToken) {
		super();
		this.postId = postId;
		this.commentId = commentId;
		this.praiseToken = praiseToken;
		this.downToken = downToken;
	}

	public String getPostId() {
		return postId;
	}

	public String getCommentId() {
		return commentId;
	}

	public String getPraiseToken() {
		return praiseToken;
	}

	public String getDownToken() {
		return downToken;
	}

}
