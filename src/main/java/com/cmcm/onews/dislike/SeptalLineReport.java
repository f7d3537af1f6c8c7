/*
 * Reports a separator-line action as a single byte. getTableName appends "septalline" to the
 * parent's result, and the action defaults to 0.
 */
package com.cmcm.onews.dislike;


/**
 * Extends BaseReport.
 */
public class SeptalLineReport extends BaseReport{

 
    public SeptalLineReport() {
        super("newsrepublicus_septalline");
    }

    @Override
    public String getTableName() {
        return super.getTableName() + "septalline";
    }

    @Override
    public void setDefaults() {
    	setAction((byte)0);
    }
    
   public SeptalLineReport setAction(byte key){
	   set("action", key);
	   return this;
   }
}
