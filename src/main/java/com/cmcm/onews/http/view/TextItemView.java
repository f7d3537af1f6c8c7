/*
 * Row that shows only a comment's text in an expandable text view, bound in setPosition with the
 * row position as index; clicks report view type 2.
 */
package com.cmcm.onews.http.view;

import android.content.Context;
import android.view.View;

import com.cmcm.onews.sdk.R;
import com.cmcm.onews.ui.ExpandableTextView;
import com.cmcm.onews.util.TextHelper;

public class TextItemView extends ItemView{
    
    private ExpandableTextView expandableText;
    private View titleView;
    public TextItemView(Context ctx) {
        super(ctx);
    }

    @Override
    public void initViews(){
        super.initViews();
        inflate(context, R.layout.o, this);
        expandableText = (ExpandableTextView) findViewById(R.id.bf);
        titleView = findViewById(R.id.z);
        
    }

    @Override
    public int getViewType() {
        return 2;
    }
    @Override
    public void setPosition(int position)
    {
        // setItemData must run first, since every branch reads itemData.
        String title = itemData.getCircleName();
        // Say-style text shows only the part after the colons; the name before them is not shown
        // in this row.
        if(TextHelper.isSayMessage(title)){
            String summary = TextHelper.getContentAfterColons(title);
            expandableText.setSelected(false);
            expandableText.bindText(summary, itemData.getSelectedMap(),position);
        }
        else if(TextHelper.isValid(itemData)){
            expandableText.setExpandable(false);
            expandableText.bindText(title, itemData.getSelectedMap(), position);
        }else{
            expandableText.setExpandable(false);
            expandableText.bindText(title,itemData.getSelectedMap(),position);
        }
        // Status 1 replaces whatever was bound with a fixed string resource, reusing the same
        // selection map and position.
        if(itemData.getStatus()==1){
            String deleteStr = getContext().getString(R.string.J);
            expandableText.bindText(deleteStr, itemData.getSelectedMap(), position);
        }
    }
   
}
