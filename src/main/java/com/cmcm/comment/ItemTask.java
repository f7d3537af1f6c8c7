/*
 * Async task that takes EventBuilders, fetches a CommentList for each in turn through
 * CommentClient's fetchText, and hands each to the onResult hook, which does nothing unless
 * overridden. doInBackground's result is always null.
 */
package com.cmcm.comment;

import com.cmcm.comment.result.CommentList;
import com.cmcm.onews.fetch.AsyncLoadTask;

public class ItemTask extends AsyncLoadTask
{
	    public void start(Object[] objects) {
	        execute((EventBuilder[]) objects);
	    }
    
    @Override
    protected Object doInBackground(Object[] objects) {
        return buildResults((EventBuilder[]) objects);
    }
	    //--------------------------------------------------
	    // Item background task
	    //--------------------------------------------------
	    protected CommentList buildResults(EventBuilder... items){
	        for(EventBuilder item:items){
	            CommentList result = toResult(item);
	            onResult(result);
	        }
	        return null;
	    }
    
	public void execute(EventBuilder... items){
		super.execute((Object[]) items);
	}
	
	/**
	 * Blocking fetch that also works outside a task; a builder on which no for method was called
	 * passes null params.
	 */
	public static CommentList toResult(EventBuilder item){
		CommentClient commentClient = CommentClient.getInstance();
		return commentClient.fetchText(item.getParams());
	}
	
	protected void onResult(CommentList result){
	}
   
    
}
