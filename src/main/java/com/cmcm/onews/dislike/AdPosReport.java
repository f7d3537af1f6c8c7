/*
 * Report bound to one fixed table name, which getTableName returns directly. It adds no fields
 * beyond the parent's defaults.
 */
package com.cmcm.onews.dislike;


public class AdPosReport extends BaseReport {


    private static final String table_name = "newsrepublicus_adpos";


	public AdPosReport() {
		super(table_name);
	}

	@Override
	public String getTableName() {
		return table_name;
	}

	@Override
	public void setDefaults() {
		super.setDefaults();
	}

}
