/*
 * Loads the reporting module on a background thread. Under a class-wide lock it returns early if
 * already loaded, records service availability, then runs ModuleLoader.load and
 * ConfigCenter.loadModule and stores the outcome in InfocReporter. After the lock, a success in
 * async mode flushes pending reports and starts async reporting.
 */
package com.cm.kinfoc;

import com.cm.kinfoc.util.Logger;
import com.cm.kinfoc.core.ConfigCenter;

class LoadModuleThread extends Thread {

	/**
	 * Static, so threads from any instance take turns, and a thread arriving after a successful
	 * load sees the flag and returns.
	 */
	private static Object LOCK = new Object();
	private boolean rptFailInfo = false;
	
	public LoadModuleThread(boolean rptFailInfo) {
		this.rptFailInfo = rptFailInfo;
	}

	@Override
	public void run() {
		synchronized (LOCK) {
			if(InfocReporter.isModuleLoaded()) 
				return;
			if(Logger.enabled) Logger.log("LoadModuleThread START...");
			// Reset to true first so a false from an earlier run does not stick once the service
			// appears.
			InfocReporter.serviceAvailable = true;
			if (!ConfigCenter.getInstance().hasService()) {
				InfocReporter.serviceAvailable = false;
			}

			boolean ret = ModuleLoader.load(ConfigCenter.getInstance().getModuleInfo());
			if(Logger.enabled) Logger.log("LOAD 1: " + ret + " mRptFailInfo=" + rptFailInfo);
			if (!ret) {
				InfocReporter.setModuleLoaded(false);
				return;
			}

			ret = ConfigCenter.getInstance().loadModule(rptFailInfo);
			if(Logger.enabled) Logger.log("LOAD 2: " + ret);
			if (ret) {
				InfocReporter.setModuleLoaded(true);
			} else {
				InfocReporter.setModuleLoaded(false);
			}
		}
		if(InfocReporter.isModuleLoaded() && ConfigCenter.getInstance().isAsyncReport()) {//异步上报
			InfocReporter.getInstance().reportPending();
			ConfigCenter.getInstance().startAsyncReport();
		}
	}

}
