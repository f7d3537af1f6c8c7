/*
 * Reports the bitmap cache directory's size and file count as a two-line message.
 */
package com.cmcm.onews.ui.debug.console;

import com.cmcm.onews.bitmapcache.BitmapCacheConfig;
import com.cmcm.onews.util.FileUtils;

import java.util.ArrayList;

final class VolleyCacheCommand extends ConsoleCommand {
	VolleyCacheCommand(String name, String description) {
		super(name, description);
	}

	@Override
	public ConsoleMessage execute(DebugConsole console,ArrayList args) {
			// The size is divided by 1024f twice, so a value of 3145728 prints as 3.0MB.
			return ConsoleMessage.create(new StringBuffer().append(
							"volley图片缓存大小：" + FileUtils.getDirectorySize(BitmapCacheConfig.getCacheDir())/1024f/1024f +"MB"
					).append("\n").append("volley图片缓存数目：" + FileUtils.countFiles(BitmapCacheConfig.getCacheDir())).toString(),102);
	}
}
