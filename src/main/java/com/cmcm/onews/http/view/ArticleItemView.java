/*
 * Renders one comment row. initViews inflates the layout and sets fonts. bindData then picks
 * background and padding by the row's place in the list, computes the number shown after '#', and
 * fills name, time, location and text from the comment given to setItemData.
 */
package com.cmcm.onews.http.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cmcm.comment.result.Comment;
import com.cmcm.onews.sdk.R;
import com.cmcm.onews.ui.ExpandableTextView;
import com.cmcm.onews.util.TextHelper;
import com.cmcm.onews.util.font.FontManager;

public class ArticleItemView extends ItemView implements View.OnClickListener{

    //Item UI refs;
    public ViewGroup imageContainer;
    public TextView indexText;
    public TextView sourceText;
    public TextView timeText;
    public ExpandableTextView summaryText;
    public TextView authorText;
    public TextView commentText;
    public View divider;
    
    public ArticleItemView(Context ctx) {
        super(ctx);
    }
    
        @Override
    public void initViews(){
        super.initViews();
        inflate(context, R.layout.p, this);
        imageContainer = (ViewGroup)findViewById(R.id.bg);
        indexText = (TextView)findViewById(R.id.bj);
        sourceText = (TextView)findViewById(R.id.bi);
        timeText = (TextView)findViewById(R.id.bl);
        timeText.setTypeface(FontManager.getInstance().getTypeface(getContext()));
        summaryText = (ExpandableTextView)findViewById(R.id.x);
        divider = findViewById(R.id.bh);
        authorText = (TextView)findViewById(R.id.dd);
        authorText.setTypeface(FontManager.getInstance().getTypeface(getContext()));
        commentText = (TextView)findViewById(R.id.bk);
        commentText.setTypeface(FontManager.getInstance().getTypeface(getContext()));
        setOnClickListener(this);
    }
    
    @Override
    public int getViewType() {
        return 0;
    }
    
    @Override
    public void bindData(int index, int viewType, int totalCount , Comment rootComment){
        // A head row (view type 1) takes its own background with small padding, hides its divider
        // and is numbered 1.
        boolean isHead = (viewType == 1);
        int listIndex = viewType;
        divider.setVisibility(View.VISIBLE);
        if (isHead) {
            applyPadding(imageContainer, R.drawable.c, MARGIN_SMALL, MARGIN_SMALL);
            divider.setVisibility(View.GONE);
            listIndex = 1;
        }
        else if(index==0){
            // The first non-head row is also numbered 1 (index 0 plus 1), with large bottom
            // padding.
            applyPadding(imageContainer, R.drawable.d, MARGIN_SMALL, MARGIN_LARGE);
            listIndex = index+1;
        }
        else if(index == totalCount - 2){
            // The row at totalCount - 2 gets large top and small bottom padding and hides its
            // divider.
            applyPadding(imageContainer, R.drawable.a, MARGIN_LARGE, MARGIN_SMALL);
            divider.setVisibility(View.GONE);
        }
        else{
            applyPadding(imageContainer, R.drawable.b, MARGIN_LARGE, MARGIN_LARGE);
            // Rows within the root's loaded children are numbered index + 1, and later rows count
            // on from the reply total. E.g. levelTotal 10, 3 replies, 5 children, index 6 gives 10
            // - 3 + (6 - 5) = 8, or 9 when getHasMore is false.
            if (index < rootComment.getChildren().size()) {
                listIndex = index + 1;
            } 
            else if(index >= rootComment.getChildren().size()){
                listIndex = rootComment.getLevelTotal() - rootComment.getReplies().size() + (index - rootComment.getChildren().size());
                if(!rootComment.getHasMore()){
                    listIndex += 1;
                }
            }
            else{
                listIndex = 0;
            }
        }
        indexText.setText("#" + String.valueOf(listIndex));
        // Without a nickname, the name line shows an anonymized form of the open id.
        if(!TextUtils.isEmpty(itemData.getNickname())){
            sourceText.setText(itemData.getNickname());
        }else{
            sourceText.setText(TextHelper.anonymizeName(itemData.getOpenId()));
        }
        sourceText.setTextColor(context.getResources().getColor(R.color.i));
        timeText.setTextColor(context.getResources().getColor(R.color.g));
        // The time text is computed from the comment state and the current clock at each bind.
        TextHelper.setTimeText(timeText, itemData.getState(), System.currentTimeMillis());
        // The location line is shown only for a non-empty location, prefixed with a string
        // resource, and is hidden otherwise so a reused row drops an old location.
        if(!TextUtils.isEmpty(itemData.getLocation())){
            authorText.setVisibility(View.VISIBLE);
            String authorDes = context.getResources().getString(R.string.N)+itemData.getLocation();
            authorText.setText(authorDes);
        }
        else{
            authorText.setVisibility(View.GONE);
        }
        
        String title = itemData.getCircleName();
        // For say-style text, the part before the colon replaces the name line and only the part
        // after it is shown as the summary.
        if(TextHelper.isSayMessage(title)){
            String queName = TextHelper.getNameBeforeColon(title);
            sourceText.setText(queName);
            String summary = TextHelper.getContentAfterColons(title);
            summaryText.setSelected(false);
            summaryText.showText(summary);
        }
        else if(TextHelper.isValid(itemData)){
            summaryText.setExpandable(false);
            summaryText.bindText(title, itemData.getSelectedMap(), index);
        }else{
            summaryText.setExpandable(false);
            summaryText.bindText(title,itemData.getSelectedMap(),index);
        }
        // Status 1 overrides the text just bound with a fixed string resource, keeping the same
        // selection map and index.
        if(itemData.getStatus()==1){
            String deleteStr = getContext().getString(R.string.J);
            summaryText.bindText(deleteStr, itemData.getSelectedMap(), index);
        }

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

}
