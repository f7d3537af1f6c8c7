/*
 * Base list row for a comment. Subclasses inflate their layout in initViews, receive the comment
 * through setItemData, draw it in refresh, setPosition or bindData, and report clicks to an
 * optional ItemListener with their view type and comment.
 */
package com.cmcm.onews.http.view;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.cmcm.comment.result.Comment;
import com.cmcm.onews.util.DisplayUtils;

public abstract class ItemView extends RelativeLayout implements View.OnClickListener {
    public static final int MARGIN_SMALL = DisplayUtils.dipToPixels(8);
    public static final int MARGIN_LARGE = DisplayUtils.dipToPixels(8);
    protected Context context;
    public ItemListener listener;
    protected Comment itemData;

    public ItemView(Context ctx) {
        super(ctx);
        context = ctx;
        // initViews runs inside this constructor, before subclass field initializers. A subclass
        // field with an initializer, such as displayedState = 0, is reassigned after initViews, so
        // views found there belong in fields without initializers.
        initViews();
    }
    /**
     * Left and right padding are read before setBackgroundResource and then restored, so only the
     * vertical padding changes.
     */
    protected void applyPadding(View view, int resId ,int top,int bottom) 
    {
        int sourceLeftPadding = view.getPaddingLeft();
        int sourceRightPadding = view.getPaddingRight();
        view.setBackgroundResource(resId);
        view.setPadding(sourceLeftPadding, top, sourceRightPadding, bottom);
    }
    
    public void initViews(){
        setOnClickListener(this);
    }

    public abstract int getViewType();
    
    public void setItemData(Comment itemData) {
        this.itemData = itemData;
    }
    
    public void refresh(){}
    public void setPosition(int position){}

    public void bindData(int index, int viewType, int totalCount , Comment rootComment){}

    public void setListener(ItemListener itemListener){
        this.listener = itemListener;
    }

    @Override
    public void onClick(View v) {
        if(listener != null){
            listener.onItemClick(v, getViewType(), itemData);
        }
    }

}
