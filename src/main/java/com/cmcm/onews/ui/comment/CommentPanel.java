/*
 * Adds to CommentView what PraisePresenter drives: count text, titles, up and down animations and
 * font size.
 */
package com.cmcm.onews.ui.comment;

import com.cmcm.onews.ui.FontStyle;

public interface CommentPanel extends CommentView {
    void setCountText(String text);

    void setTitles(String newsTitle, String newsSource, String newsTime);

    void playAnimation(int res);

    void playDownAnimation(int res);

    void setTextSize(FontStyle style);
}
