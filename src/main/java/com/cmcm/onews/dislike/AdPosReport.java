package com.cmcm.onews.dislike;

import com.cm.kinfoc.InfocReport;

public class AdPosReport extends InfocReport {


    private static final String table_name = "newsrepublicus_adpos";


	public AdPosReport() {
		super(table_name);
	}

	@Override
	public String getTableName() {
		// Returns the table name unchanged, without the suffix that other reports append.
		return table_name;
	}

	@Override
	public void setDefaults() {
		super.setDefaults();
	}

}
