/*
 * Reports search events with action, search type and source as bytes, and a duration as an int.
 * getTableName appends "search" to the parent's result.
 */
package com.cmcm.onews.dislike;

public class SearchReport extends BaseReport {

	public SearchReport() {
		super("newsrepublicus_search");
	}

	@Override
	public String getTableName() {
		return super.getTableName() + "search";
	}

	/**
	 * All four fields are reset to 0, so none is left unset.
	 */
	@Override
	public void setDefaults() {
		setAction((byte)0);
		setSearchType((byte)0);
		setSource((byte)0);
		setDuration(0);
	}
    
	
	/**
	 * 动作
	 */
	public SearchReport setAction(byte key){
		set("action", key);
		return this;
	}
	
    /**
     * 搜索的类型
     */
    public SearchReport setSearchType(byte key){
    	set("searchtype", key);
    	return this;
    }
    
    /**
     * 源
     */
    public SearchReport setSource(byte key){
    	set("source", key);
    	return this;
    }
    
   /**
    * duration is the only field here stored as an int, not a byte.
    */
   public SearchReport setDuration(int key){
	   set("duration", key);
	   return this;
   }

}
