/*
 * Async task that takes EventBuilders, fetches a CommentMapResult for each in order through the
 * CommentClient singleton's fetchObject, and passes each result to the onResult hook. The task's
 * own result is always null.
 */
package com.cmcm.comment;

import com.cmcm.comment.result.CommentMapResult;
import com.cmcm.onews.fetch.AsyncLoadTask;

public class ItemListTask extends AsyncLoadTask
{
	    public void start(Object[] objects) {
	        // The cast needs an array whose runtime type is EventBuilder[], not just an Object[]
	        // holding builders, or it throws ClassCastException.
	        execute((EventBuilder[]) objects);
	    }
    
    @Override
    protected Object doInBackground(Object[] objects) {
        return buildResults((EventBuilder[]) objects);
    }
	    //--------------------------------------------------
	    // Item background task
	    //--------------------------------------------------
	    protected CommentMapResult buildResults(EventBuilder... items){
	        for(EventBuilder item:items){
	            CommentMapResult result = toResult(item);
	            onResult(result);
	        }
	        return null;
	    }
    
	public void execute(EventBuilder... items){
		super.execute((Object[]) items);
	}
	
	public static CommentMapResult toResult(EventBuilder item){
		CommentClient commentClient = CommentClient.getInstance();
		return commentClient.fetchObject(item.getParams());
	}
	
	protected void onResult(CommentMapResult result){
	}
   
    
}
