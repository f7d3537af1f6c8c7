package com.cmcm.onews.dislike;

import com.cm.kinfoc.InfocReport;

/**
 * Extends InfocReport, not BaseReport, so it has no adapter-based report() here.
 */
public class SeptalLineReport extends InfocReport{

 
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
