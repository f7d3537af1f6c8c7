/*
 * List row that shows one of two animator children: refresh shows child 1 when the bound comment
 * is expanded and child 0 otherwise, and clicks report view type 1 to the listener.
 */
package com.cmcm.onews.http.view;

import android.content.Context;
import android.view.View;

import com.cmcm.onews.sdk.R;
import com.cmcm.onews.ui.widget.CmViewAnimator;

public class AnimatorItemView extends ItemView{
       
    private CmViewAnimator viewAnimator;
    private int displayedState=0;
    public AnimatorItemView(Context ctx) {
        super(ctx);
    }

    @Override
    public void initViews(){
        super.initViews();
        inflate(context, R.layout.q, this);
        viewAnimator = (CmViewAnimator)findViewById(R.id.fj);
    }
 
    @Override
    public void refresh() {
        setDisplayedState(itemData.isExpanded()?1:0);
    }

    /**
     * Only 0 and 1 switch the animator; any other state is stored but leaves the shown child
     * unchanged.
     */
    public void setDisplayedState(int state)
    {
        this.displayedState = state;
        switch(displayedState){
            case 0:
                viewAnimator.setDisplayedChild(0);
                break;
            case 1:
                viewAnimator.setDisplayedChild(1);
                break;
            default:
                break;
        }
    }

    @Override
    public int getViewType() {
        return 1;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }


}
