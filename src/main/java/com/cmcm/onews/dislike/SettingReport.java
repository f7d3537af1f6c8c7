/*
 * Reports settings changes as four byte fields: set type, action, update action and source. The
 * table name is chosen once from the manager's enabled flag, and the public byte constants give
 * callers ready-made codes.
 */
package com.cmcm.onews.dislike;

import com.cmcm.onews.sdk.OnewsManager;

public class SettingReport extends BaseReport {

    /**
     * codeOne and codeOneB share the value 1, and codeTwo and codeTwoB share 2.
     */
    public static byte codeFive = 5;
    public static byte codeOne = 1;
    public static byte codeTwo = 2;
    
    public static byte codeOneB = 1;
    public static byte codeTwoB = 2;

	/**
	 * Evaluated once at class initialization; a later change to isEnabled is not seen.
	 */
	private static String table_name = OnewsManager.INSTAMCE.isEnabled() ?
			"newscn_setting" : "newsrepublicus_setting";

	public SettingReport() {
		super(table_name);
	}

	@Override
	public String getTableName() {
		// Appends "setting" to the parent's getTableName result.
		return super.getTableName() + "setting";
	}

	@Override
	public void setDefaults() {
		setSetType((byte)0);
		setAction((byte)0);
		setUpdateAction((byte)0);
		setSource((byte)0);
	}

	public SettingReport setSetType(byte key){
       set("settype", key);
       return this;
	}
	
	/**
	 * 具体操作
	 */
    public SettingReport setAction(byte key){
    	set("action", key);
    	return this;
    }
    
    /**
     * update操作
     */
    public SettingReport setUpdateAction(byte key){
    	set("updateaction", key);
    	return this;
    }
    
    /**
     * 源
     */
    public SettingReport setSource(byte key){
    	set("source", key);
    	return this;
    }
}
