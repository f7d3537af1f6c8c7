/*
 * Backs an expandable comment list where each group is a top-level comment or a marker row, and
 * each group's children are a derived list built by prepareChildren and cached per group comment.
 * Hot comments sit first, framed by a header marker and an end marker, with regular comments after
 * them. Data arrives through addHotComments, addComments or the append, prepend and insert
 * methods, and row clicks come back through the two listener classes, which call praise, reply and
 * moreFloor to reach the action listener.
 */
package com.cmcm.onews.comment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseExpandableListAdapter;
import android.widget.Toast;

import com.cmcm.onews.http.view.AnimatorItemView;
import com.cmcm.onews.http.view.ArticleItemView;
import com.cmcm.onews.http.view.ItemView;
import com.cmcm.onews.http.view.TextItemView;
import com.cmcm.feed.view.CommentItemView;
import com.cmcm.feed.view.FooterView;
import com.cmcm.comment.result.Comment;
import com.cmcm.onews.dislike.DetailCmtShowReport;
import com.cmcm.onews.sdk.R;
import com.cmcm.onews.ui.DetailListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CommentListAdapter extends BaseExpandableListAdapter {
    public static int GROUP_TYPE_COUNT = 4;
    public static int CHILD_TYPE_COUNT = 3;

    private DetailListView listView;
    private CommentActionListener listener;
    private Context context;

    /**
     * Group rows in display order; addHotComments puts the hot section, framed by its two marker
     * rows, at the front.
     */
    private List groups = new ArrayList();
    private List initialComments = new ArrayList();
    /**
     * Hot comments plus both marker rows, so getCommentCount subtracts all of them, and its
     * emptiness switches the marker group types on or off.
     */
    private List hotComments = new ArrayList();
    /**
     * Maps each group comment to its derived child rows; marker groups have no entry, and lookups
     * rely on Comment's equals and hashCode.
     */
    private Map childrenMap = new HashMap();
    Animation praiseAnimation;
    private boolean stylesInitialized = false;
    private Toast toast;
    /**
     * When true only the first five groups are shown and the level-total check before replying is
     * skipped; both click listeners read it directly.
     */
    boolean limitGroups;
    private boolean childrenSelectable = true;

    public CommentListAdapter(Context context, CommentActionListener listener, boolean comeFromHotList) {
        this.context = context;
        this.listener = listener;
        this.limitGroups = comeFromHotList;
        praiseAnimation = AnimationUtils.loadAnimation(context, R.anim.l);
    }



    public void setListView(DetailListView listView) {
        this.listView = listView;
    }

    /**
     * Builds a group's rows in order: its own children, then a highlighted load-more placeholder
     * when more exist, then its replies, then a reported footer row that is always last. For
     * example two children, hasMore true and one reply give five rows: child, child, placeholder,
     * reply, footer. The result replaces any earlier entry for this comment.
     */
    private void prepareChildren(Comment comment) {
        List expectChildren = new ArrayList();
        List originChildren = comment.getChildren();
        expectChildren.addAll(originChildren);
        if (comment.getHasMore()) {
            Comment loadMoreComment = new Comment();
            String loadMoreCommentNum = "";
            if (expectChildren.isEmpty()) {
                // With no children the placeholder's main status is the current time in
                // milliseconds times 1000, as a string; otherwise it copies the last child's main
                // status.
                loadMoreCommentNum = String.valueOf(System.currentTimeMillis() * 1000);
            } else {
                Comment lastChild = (Comment) expectChildren.get(expectChildren.size() - 1);
                loadMoreCommentNum = lastChild.getMainStatus();
            }
            loadMoreComment.setMainStatus(loadMoreCommentNum);
            // The placeholder carries the parent's comment id, and the parent is marked not
            // expanded until ChildClickListener handles action 1.
            loadMoreComment.setCommentId(comment.getCommentId());
            comment.setExpanded(false);
            // Highlighted makes the placeholder child type 1, and reported makes the footer type 2
            // in getChildType.
            loadMoreComment.setHighlighted(true);
            expectChildren.add(loadMoreComment);
        }
        expectChildren.addAll(comment.getReplies());
        Comment footerComment = new Comment();
        footerComment.setReported(true);
        expectChildren.add(footerComment);
        childrenMap.put(comment, expectChildren);
    }

    public CommentListAdapter(Context context, CommentActionListener listener) {
        this(context, listener, false);
    }

    /**
     * Counts regular groups only: three hot comments among twenty groups give 20 - 5 = 15, since
     * both markers are in hotComments too.
     */
    public int getCommentCount() {
        return groups.size() - hotComments.size();
    }

    public int getHotCount() {
        return hotComments.size();
    }

    /**
     * Takes the first regular page; ignored for null or while an earlier page is kept, and it
     * neither expands nor refreshes, so refreshAll is needed to show it.
     */
    public void addComments(List commentInitial) {
        if (commentInitial != null && initialComments.isEmpty()) {
            initialComments.addAll(commentInitial);
            Iterator iterator = commentInitial.iterator();
            while (iterator.hasNext()) {
                Comment comment = (Comment) iterator.next();
                prepareChildren(comment);
            }
            groups.addAll(initialComments);
        }
    }

    /** Empties the list, so that the next addComments and addHotComments take effect. */
    public void reset() {
        groups.clear();
        initialComments.clear();
        hotComments.clear();
        childrenMap.clear();
    }

    public void refreshAll() {
        expandAllGroups();
        notifyDataSetChanged();
    }

    /**
     * Adds the hot section once: the last hot comment is marked pinned, each gets its child rows,
     * then a voted header marker goes first and a collapsed end marker last. The caller's list is
     * changed in place before it is copied to the front of groups.
     */
    public void addHotComments(List hotInitial) {
        if (hotInitial != null && hotComments.isEmpty()) {
            int hotCount = hotInitial.size();
            for (int i = 0; i < hotCount; i++) {
                Comment comment = (Comment) hotInitial.get(i);
                if (i == hotCount - 1) {
                    comment.setPinned(true);
                }
                prepareChildren(comment);
            }

            Comment voteGroup = new Comment();
            voteGroup.setVoted(true);
            hotInitial.add(0, voteGroup);

            Comment ayGroup = new Comment();
            ayGroup.setCollapsed(true);
            hotInitial.add(ayGroup);

            hotComments.addAll(hotInitial);
            groups.addAll(0, hotInitial);
        }
    }

    /**
     * Adds a further page after all groups; it does not touch initialComments, so it works after
     * addComments.
     */
    public void appendComments(List commentMore) {
        groups.addAll(commentMore);
        Iterator iterator = commentMore.iterator();
        while (iterator.hasNext()) {
            Comment comment = (Comment) iterator.next();
            prepareChildren(comment);
        }
        expandAllGroups();
        notifyDataSetChanged();
    }

    /**
     * Inserts a newly posted comment at computeInsertIndex; when groups exist and the comment has
     * no children, Comment.mergeReply is applied with parent first.
     */
    public void insertComment(Comment comment, Comment parent) {
        if (!groups.isEmpty()) {
            if (!comment.hasAnyChildren()) {
                Comment.mergeReply(parent, comment);
            }
        }
        int index = getInsertPosition();
        groups.add(index, comment);
        prepareChildren(comment);
        expandAllGroups();
        notifyDataSetChanged();

    }

    public void prependComments(List commentLoadHot) {
        groups.addAll(0, commentLoadHot);
        Iterator iterator = commentLoadHot.iterator();
        while (iterator.hasNext()) {
            Comment comment = (Comment) iterator.next();
            prepareChildren(comment);
        }
        expandAllGroups();
        notifyDataSetChanged();
    }

    private int getInsertPosition() {
        return computeInsertIndex();
    }

    /**
     * With hot comments present, counts groups before the first collapsed one, the end marker, and
     * returns the slot after it: header, two hot comments, end marker gives a count of 3 and
     * result 4, the first regular slot. If no collapsed group lies within getGroupCount, the
     * result is that count plus one; without hot comments it is 0.
     */
    private int computeInsertIndex() {
        if (!hotComments.isEmpty()) {
            int groupCount = getGroupCount();
            int lastCollaspedIndex = 0;
            int i = 0;
            for (; i < groupCount; i++) {
                if (!getComment(i).isCollapsed()) {
                    lastCollaspedIndex++;
                } else {
                    break;
                }
            }
            return lastCollaspedIndex + 1;
        }
        return 0;
    }

    /**
     * Uses the raw group count, not getGroupCount, and does nothing until setListView has supplied
     * the list view.
     */
    private void expandAllGroups() {
        for (int i = 0; i < groups.size(); i++) {
            if (listView != null && !listView.isGroupExpanded(i)) {
                listView.expandGroup(i);
            }
        }
    }

    public Comment getComment(int position) {
        return (Comment) groups.get(position);
    }

    @Override
    public int getGroupCount() {
        int realCount = groups.size();
        // Capped only when limitGroups is set; for example twelve groups show as five.
        return !limitGroups || realCount <= 5 ? realCount : 5;
    }

    @Override
    public int getGroupTypeCount() {
        return GROUP_TYPE_COUNT;
    }

    @Override
    public int getGroupType(int groupPosition) {
        // Marker types apply only while hot comments are loaded: the voted header is 1, the
        // collapsed end marker 2, and every other group, including all groups when there is no hot
        // section, is 0.
        Comment comment = getComment(groupPosition);
        if (!hotComments.isEmpty()) {
            if (comment.isVoted()) {
                return 1;
            }
            if (comment.isCollapsed()) {
                return 2;
            }
        }
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getComment(groupPosition);
    }

    /**
     * Returns null for a group with no rows or a position past its rows.
     */
    public Comment getChildComment(int groupPosition, int childPosition) {
        Comment comment = getComment(groupPosition);
        if (comment != null) {
            List child = (List) childrenMap.get(comment);
            if (child != null && child.size() > childPosition) {
                return (Comment) child.get(childPosition);
            }
        }
        return null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getChildComment(groupPosition, childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent) {
        if (!stylesInitialized) {
            DetailCmtShowReport.reportDetailShow();
            stylesInitialized = true;
        }
        View view = convertView;
        int groupType = getGroupType(groupPosition);
        switch (groupType) {
            case 1: // Header of the hot list
                if (view == null) {
                    view = new FooterView(context);
                }
                FooterView hotFooter = (FooterView) view;
                hotFooter.setTitleResId(R.string.K);
                break;
            case 2: // End of the hot list
                if (view == null) {
                    view = new FooterView(context);
                }
                FooterView replyFooter = (FooterView) view;
                replyFooter.setTitleResId(R.string.an);
                break;
            case 3:
                Comment comment = getComment(groupPosition);
                break;
            case 0: // Father comment
                // Any convertView that is not a CommentItemView is replaced rather than cast.
                if (view == null ||
                        !(view instanceof CommentItemView)) {
                    view = new CommentItemView(context);
                }
                Comment comment1 = getComment(groupPosition);
                CommentItemView commentViewV2 = (CommentItemView) view;
                commentViewV2.setComment(comment1);
                commentViewV2.bindComment();
                commentViewV2.setListener(new GroupClickListener(this));

                break;
            default:
                break;
        }

        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        ItemView itemView = null;
        View view = convertView;
        // Every child type is bound with the father's level total, and the click listener below
        // receives that total in its position slot together with the father comment.
        Comment fatherComment = getComment(groupPosition);
        int levelTotal = fatherComment.getLevelTotal();
        int childType = getChildType(groupPosition, childPosition);
        switch (childType) {
            case 0:
                if (view == null) {
                    view = new ArticleItemView(context);
                }
                ArticleItemView reviewItemView = (ArticleItemView) view;
                Comment comment = getChildComment(groupPosition, childPosition);
                int childrenCount = getChildrenCount(groupPosition);
                reviewItemView.setItemData(comment);
                reviewItemView.bindData(childPosition, levelTotal, childrenCount, fatherComment);
                itemView = reviewItemView;
                break;
            case 1:
                if (view == null) {
                    view = new AnimatorItemView(context);
                }
                AnimatorItemView animationContent = (AnimatorItemView) view;
                Comment animatorComment = getChildComment(groupPosition, childPosition);
                animationContent.setItemData(animatorComment);
                animationContent.refresh();
                itemView = animationContent;
                break;
            case 2:
                if (view == null) {
                    view = new TextItemView(context);
                }
                TextItemView reportContent = (TextItemView) view;
                // The footer row is bound to the group comment, not a child, along with its row
                // position.
                reportContent.setItemData(fatherComment);
                reportContent.setPosition(childPosition);
                itemView = reportContent;
                break;
            default:
                break;
        }
        if (itemView != null) {
            itemView.setListener(new ChildClickListener(this, levelTotal, fatherComment));
        }
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Marker groups have no entry, so they report zero children; prepared groups always have
        // at least the footer row.
        Comment comment = getComment(groupPosition);
        if (comment != null) {
            List childrenList = (List) childrenMap.get(comment);
            return childrenList != null ? childrenList.size() : 0;
        }
        return 0;
    }

    @Override
    public int getChildTypeCount() {
        return CHILD_TYPE_COUNT;
    }

    @Override
    public int getChildType(int groupPosition, int position) {
        // Footer rows map to 2, load-more placeholders to 1 and all other rows to 0; the position
        // must lie within the group's rows.
        Comment comment = getChildComment(groupPosition, position);
        return comment.isReported() ? 2 : comment.isHighlighted() ? 1 : 0;
    }

    /**
     * These three forward to the action listener and do nothing when it is null.
     */
    void praise(Comment comment) {
        if (listener != null) {
            listener.praiseComment(comment);
        }
    }

    final void reply(Comment parent, Comment child) {
        if (listener != null) {
            listener.replyComment(parent, child);
        }
    }

    void moreFloor(Comment parent) {
        if (listener != null) {
            listener.moreFloorComment(parent);
        }
    }

    /**
     * Linear search of groups returning the first match; commentId must not be null since equals
     * is called on it.
     */
    private Comment findCommentById(String commentId) {
        Iterator iterator = groups.iterator();
        while (iterator.hasNext()) {
            Comment comment = (Comment) iterator.next();
            if (commentId.equals(comment.getCommentId())) {
                return comment;
            }
        }
        return null;
    }


    /**
     * Rebuilds the children of the group whose comment id equals pgroupPosition: the old derived
     * list is cleared, the comments are added to the group comment, and prepareChildren stores a
     * fresh list. A null list or unknown id changes nothing, and groups are not re-expanded.
     */
    public void replaceChildren(List moreFloorComments, String pgroupPosition) {
        if (moreFloorComments != null) {
            Comment comment = findCommentById(pgroupPosition);
            if (comment != null) {
                List children = (List) childrenMap.get(comment);
                if (children != null) {
                    children.clear();
                }
                comment.addChildren(moreFloorComments);
                prepareChildren(comment);
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Reuses one Toast, setting its text and short duration, instead of creating a new toast per
     * call.
     */
    public void showToast(int stringId){
        if(toast == null){
            toast = Toast.makeText(context, stringId, Toast.LENGTH_SHORT);
        }else {
            toast.setText(stringId);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.show();
    }
}
