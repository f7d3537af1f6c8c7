/*
 * Builds the active-user report. The constructor seeds the ram and ram1 fields from the device's
 * total memory. setDefaults zeroes all four fields, so any later call to setDefaults overwrites
 * the memory figures set here.
 */
package com.cmcm.onews.dislike;

import com.cmcm.config.NetworkState;
import com.cmcm.onews.sdk.OnewsManager;

public class ActiveReport extends BaseReport{

    public ActiveReport() {
        super("newsrepublicus_active");
        // The total memory is divided by 1024 twice before the int cast. For example, 2147483648
        // becomes 2048. The same figure is stored in both ram and ram1.
        int metricA = (int)(NetworkState.getInstance(OnewsManager.INSTAMCE.getContext()).getTotalMemory() / 1024 / 1024);
        setRam(metricA);
        setRam1(metricA);
    }

    @Override
    public String getTableName() {
        // Appends "active" to whatever the parent's getTableName returns; it does not return a
        // literal.
        return super.getTableName() + "active";
    }

    @Override
    public void setDefaults() {
        setSource(0);
        setCtype(0);
        setRam(0);
        setRam1(0);
    }

	/**
	 * 来源
	 */
    public ActiveReport setSource(int source){
        set("source", source);
        return this;
    }

    public ActiveReport setCtype(int ctype){
        set("ctype", ctype);
        return this;
    }

    public ActiveReport setRam(int ram){
        set("ram", ram);
        return this;
    }

    public ActiveReport setRam1(int ram1){
        set("ram1", ram1);
        return this;
    }

}
