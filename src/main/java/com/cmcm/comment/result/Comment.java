/*
 * Holds one comment from a comment chain, built from a JSON object by fromJson, together with view
 * state such as liked, expanded, collapsed, reported and a selection map. Each comment carries two
 * lists of other comments, children and replies. Every add recomputes hasMore against levelTotal,
 * and adding children also drops replies whose id already appears among the children. mergeReply
 * rebuilds a thread around a newly posted reply, moving the existing chain under that reply with
 * an adjusted levelTotal. Setting the attachment string parses it into Attachment objects and
 * caches the content of the first top reply.
 */
package com.cmcm.comment.result;

import android.text.TextUtils;
import android.util.SparseBooleanArray;

import com.cmcm.onews.util.JsonUtil;
import com.cmcm.onews.util.TimeFormatUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class Comment {

	private String circleName;			//活动名称
	private String commentId;			//评论id
	private String replyId;				//(该评论回复的评论id )评论链
	private String feedOpenId;
	
	private String nickname;			//评论回复的用户昵称
	private String avatar;				//评论回复的用户头像
	/**
	 * Raw attachment JSON; attachmentList, hasTopReply and topReply are derived from it and kept
	 * in step only through setAttachments.
	 */
	private String attachments;			//评论信息
	private List<Attachment> attachmentList;
	private boolean hasTopReply;
	private String topReply;
	private String sourceUrl;
	private String feedTimestamp;
	private String location;			//位置
	
	private long likeCount;				//点赞数
	private String openId;				//用户openid
	private boolean liked;
	private boolean voted;
	/**
	 * Read by updateHasMore and removeDuplicateReplies, so it must be set before children or
	 * replies are added; changing it later does not update hasMore by itself.
	 */
	private int levelTotal;				//评论链里的总评论数
	private List levelIds;					//评论链里评论ID列表
	private List levelLast;					//评论链里最后一个评论下的回复列表
	private String mainStatus;
	private String state;				//评论时间（10位时间戳）
	private int count;
	private int status;					//评论的状态 0 未知， 1 通过 ，2 未通过
	
	/**
	 * Both lists are created empty in the constructor and are never reassigned, so callers can add
	 * to them without null checks.
	 */
	private List<Comment> children;
	private boolean hasMore;
	private boolean collapsed;

	private boolean pinned;
	private boolean highlighted;

	private List<Comment> replies;
	private boolean reported;
	private boolean expanded = false;
	/**
	 * Created once per comment; getSelectedMap returns this same instance, so callers change the
	 * selection in place.
	 */
	private SparseBooleanArray selectedMap = new SparseBooleanArray();
	
	public Comment() {
		children = new ArrayList<Comment>();
		replies = new ArrayList<Comment>();
	}
	
	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}
	
	public Comment setVoted(boolean voted){
		this.voted = voted;
		return this;
	}
	
	public boolean isVoted(){
		return this.voted;
	}
	
	public Comment setCollapsed(boolean b){
		this.collapsed = b;
		return this;
	}
	
	public boolean isCollapsed(){
		return collapsed;
	}

	public void setPinned(boolean pinned) {
		this.pinned = pinned;
	}

	public boolean isHighlighted() {
		return highlighted;
	}

	public SparseBooleanArray getSelectedMap() {
		return this.selectedMap;
	}

	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
	}

	public boolean isExpanded() {
		return this.expanded;
	}

	public void setHighlighted(boolean highlighted) {
		this.highlighted = highlighted;
	}

	public boolean isReported() {
		return reported;
	}

	public void setReported(boolean reported) {
		this.reported = reported;
	}

	public void setSourceUrl(String sourceUrl) {
		this.sourceUrl = sourceUrl;
	}
	
	public String getCircleName() {
		return circleName;
	}

	public void setCircleName(String circleName) {
		this.circleName = circleName;
	}

	public String getCommentId() {
		return commentId;
	}

	public void setCommentId(String commentId) {
		this.commentId = commentId;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}
	
	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getMainStatus() {
		return mainStatus;
	}

	public void setMainStatus(String mainStatus) {
		this.mainStatus = mainStatus;
	}

	public String getOpenId() {
		return openId;
	}

	public void setOpenId(String openId) {
		this.openId = openId;
	}

	public String getReplyId() {
		return replyId;
	}

	public void setReplyId(String replyId) {
		this.replyId = replyId;
	}

	public void setFeedOpenId(String feedOpenId) {
		this.feedOpenId = feedOpenId;
	}
	
	public void setFeedTimestamp(String ts) {
		this.feedTimestamp = ts;
	}

	/**
	 * Reparses on every call and clears the previous top reply before scanning, so a top reply
	 * from an earlier string does not survive; only the first attachment marked as top reply is
	 * taken.
	 */
	public void setAttachments(String attachments) {
		this.attachments = attachments;
		this.attachmentList = parseAttachments(attachments);
		this.hasTopReply = false;
		this.topReply = null;
		if (attachmentList != null) {
			for (Attachment a : attachmentList) {
				if (a.isTopReply()) {
					this.hasTopReply = true;
					this.topReply = a.getContent();
					break;
				}
			}
		}
	}

	public long getLikeCount() {
		return likeCount;
	}

	public void setLikeCount(long likeCount) {
		this.likeCount = likeCount;
	}

	public boolean isLiked() {
		return liked;
	}

	public void setLiked(boolean liked) {
		this.liked = liked;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setLevelTotal(int levelTotal) {
		this.levelTotal = levelTotal;
	}

	public int getLevelTotal() {
		return this.levelTotal;
	}
	
	/**
	 * The argument is a JSON list string, parsed by JsonUtil.toList.
	 */
	public void setLevelIds(String levelIds){
		this.levelIds = JsonUtil.toList(levelIds);
	}
	public List getLevelIds(){
		return levelIds;
	}
	
	public void setLevelLast(String levelLast){
		this.levelLast= JsonUtil.toList(levelLast);
	}
	public List getLevelLast(){
		return levelLast;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getStatus() {
		return status;
	}

	public List<Comment> getChildren() {
		return this.children;
	}

	/**
	 * hasMore is recomputed before duplicates are removed, so it reflects the list sizes before
	 * any reply is dropped.
	 */
	public void addChild(Comment child) {
		this.children.add(child);
		updateHasMore();
		removeDuplicateReplies();
	}

	public void addChildren(List<Comment> children) {
		this.children.addAll(children);
		updateHasMore();
		removeDuplicateReplies();
	}

	public boolean hasAnyChildren() {
		return !this.children.isEmpty() || !this.replies.isEmpty();
	}

	public List<Comment> getReplies() {
		return this.replies;
	}

	/**
	 * Unlike the child adders, adding replies never removes duplicates.
	 */
	public void addReply(Comment reply) {
		this.replies.add(reply);
		updateHasMore();
	}

	public void addReplies(List<Comment> replies) {
		this.replies.addAll(replies);
		updateHasMore();
	}

	public boolean getHasMore() {
		return this.hasMore;
	}

	/**
	 * Example: levelTotal 5 with 2 children and 1 reply gives 5 > 3, so hasMore is true; with a
	 * levelTotal of 0 it is always false.
	 */
	public void updateHasMore() {
		this.hasMore = this.levelTotal > (this.children.size() + this.replies.size());
	}

	public boolean isApproved() {
		return 1 == this.status;
	}

	/**
	 * Only JSONException is caught, turning into a null result; a NumberFormatException from
	 * parsing st or like_count is not caught here.
	 */
	public static Comment fromJson(JSONObject jSONObject) {

		Comment comment = null;
		try {
			
			comment = new Comment();
			
			// 基本信息
			comment.setCommentId(getJsonString(jSONObject, "cid"));				//评论ID
			comment.setCircleName(getJsonString(jSONObject, "cn"));				//活动标签
			comment.setOpenId(getJsonString(jSONObject, "openid"));				//用户openid
			comment.setReplyId(getJsonString(jSONObject, "rid"));				//评论链（回复哪一条）
			comment.setFeedOpenId(getJsonString(jSONObject, "feed_openid"));
			
			// 时间
			comment.setState(getJsonString(jSONObject, "st"));					//评论时间（10位时间戳）
			comment.setMainStatus(getJsonString(jSONObject, "mst"));
			
			// 评论信息
			comment.setAttachments(getJsonString(jSONObject, "attachment"));	//评论信息
			
			// 用户信息
			comment.setAvatar(getJsonString(jSONObject, "avatar"));				//头像
			comment.setNickname(getJsonString(jSONObject, "nickname"));			//昵称
			
			comment.setFeedTimestamp(getJsonString(jSONObject, "feed_us"));
			
			// st is in seconds, so it is scaled to milliseconds before formatting, e.g. 1500000000
			// becomes 1500000000000; the formatted time is stored through setSourceUrl.
			if(!TextUtils.isEmpty(comment.getState())){
				comment.setSourceUrl(TimeFormatUtil.formatNewsTime(Long.parseLong(comment.getState())*1000l));
			}
			
			// 活动信息
			String likeCount = getJsonString(jSONObject, "like_count");		//点赞数
			
			if(!TextUtils.isEmpty(likeCount)){
				comment.setLikeCount(Long.valueOf(likeCount));
			}
			
			// Counts as liked only when the value is exactly "1"; an absent key gives null and
			// therefore false.
			comment.setLiked("1".equals(getJsonString(jSONObject, "have_liked")));
			// optInt yields 0 for absent or non-numeric keys, so a missing level_total leaves
			// hasMore false.
			comment.setCount(jSONObject.optInt("cnt"));
			comment.setLevelTotal(jSONObject.optInt("level_total"));            //评论链中的总数
			comment.setLevelIds(getJsonString(jSONObject,"level_ids"));			//评论链中的所有评论
			comment.setLevelLast(getJsonString(jSONObject,"level_last"));		//评论链中的最后回复的留言
			comment.setStatus(jSONObject.optInt("status"));						//评论的状态 0 未审核， 1 通过 ，2 未通过
			comment.setLocation(jSONObject.optString("location"));				//评论的位置
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
		return comment;
	}

	/**
	 * Returns null for a null object, an empty key or an absent key; only getString can throw.
	 */
	private static String getJsonString(JSONObject jSONObject, String key) throws JSONException {
		if (jSONObject != null && !TextUtils.isEmpty(key) && jSONObject.has(key)) {
			return jSONObject.getString(key);
		}
		return null;
	}

	/**
	 * Never returns null: an empty or unparseable string gives an empty list, and entries that
	 * Attachment.fromJson rejects are skipped.
	 */
	private List<Attachment> parseAttachments(String json) {
		List<Attachment> attachmentList = new ArrayList<Attachment>();
		List<JSONObject> tmp = JsonUtil.toJsonObjectList(json);

		if (tmp != null && tmp.size() > 0) {
			for (JSONObject jo : tmp) {
				Attachment atm = Attachment.fromJson(jo);
				if (atm != null) {
					attachmentList.add(atm);
				}
			}
		}

		return attachmentList;
	}

	/**
	 * Runs only when levelTotal is positive and the two lists together exceed it. Example:
	 * levelTotal 3, children A,B and replies B,C gives 4 > 3, so B is removed from replies,
	 * leaving replies C.
	 */
	private void removeDuplicateReplies() {
		if (this.levelTotal > 0 && this.levelTotal < (this.children.size() + this.replies.size())) {
			Set<String> ids = new HashSet<String>();
			for (Comment c : this.children) {
				ids.add(c.commentId);
			}

			Iterator<Comment> iter = this.replies.iterator();
			while (iter.hasNext()) {
				Comment c = iter.next();
				if (ids.contains(c.commentId)) {
					iter.remove();
				}
			}
		}
	}

	/**
	 * reply must not be null. It is returned in every case; it is left unchanged when thread is
	 * null, when its reply id is empty, or when that id matches nothing in the thread.
	 */
	public static Comment mergeReply(Comment thread, Comment reply) {
		if (thread != null) {
			String rid = reply.getReplyId();
			if (!TextUtils.isEmpty(rid)) {
				// Reply targets a comment inside the chain: replies up to and including the
				// matched one are kept. levelTotal is reduced by the replies cut off, e.g. 10
				// total, 4 replies, match at the second gives 10 - 4 + 2 = 8.
				if (!rid.equals(thread.getCommentId())) {
					List<Comment> tmp = new ArrayList<Comment>();
					for (Comment c : thread.getReplies()) {
						tmp.add(c);
						if (rid.equals(c.getCommentId())) {
							// levelTotal is assigned before the adds so hasMore and duplicate
							// removal use the new total.
							reply.levelTotal = thread.levelTotal - thread.getReplies().size() + tmp.size();
							reply.addChildren(thread.getChildren());
							reply.addReplies(tmp);
							return reply;
						}
					}

					// No match among replies, so children are searched; those before the match
					// become children and the matched one becomes the single reply, e.g. a match
					// on the third child gives levelTotal 2 + 1 = 3.
					tmp.clear();
					for (Comment c : thread.getChildren()) {
						if (rid.equals(c.getCommentId())) {
							reply.levelTotal = tmp.size() + 1;
							reply.addChildren(tmp);
							reply.addReply(c);
							return reply;
						}
						tmp.add(c);
					}
				} else {
					// Reply answers the thread head itself: the thread's children and replies move
					// under the reply and the thread is appended as its last reply, with one added
					// to the total.
					reply.levelTotal = thread.levelTotal + 1;
					reply.addChildren(thread.getChildren());
					reply.addReplies(thread.getReplies());
					reply.addReply(thread);
					return reply;
				}
			}
		}
		return reply;
	}

}
