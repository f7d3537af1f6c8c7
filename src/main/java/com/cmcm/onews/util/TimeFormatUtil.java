/*
 * Formats news timestamps, dates and durations into short display strings.
 */
package com.cmcm.onews.util;

import android.text.TextUtils;

import com.cmcm.onews.sdk.OnewsManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Formatter;
import java.util.Locale;

public class TimeFormatUtil {
	public static String formatNewsTime(long time){
		String language = OnewsManager.INSTAMCE.getUserId();
		String date;
		// A value from getUserId() starting with "zh" selects the month-day pattern in the default
		// locale.
		if(!TextUtils.isEmpty(language)&&language.startsWith("zh")){
			  date = new SimpleDateFormat("MM-dd HH:mm")
	            .format(time);
		}else {
			// "dd- HH:mm" is formatted first, then the dash is replaced with the abbreviated US
			// month name. For example, 5 March 14:07 gives "05 Mar. 14:07".
			date  = new SimpleDateFormat("dd- HH:mm", Locale.US)
                    .format(time).replace("-", " "+String.format(Locale.US, "%tb", new Date(time))+".");
		}
		return date;
	}
	
	public static String formatDateTime(long time){
		String date =  new SimpleDateFormat("dd MMM. HH:mm", Locale.ENGLISH)
        .format(time);
		return date;
	}
	
	/**
	 * duration is in seconds. 3725 gives "1:02:05", and 125 gives "02:05", because hours are shown
	 * only when nonzero.
	 */
	public static String formatDuration(long duration){
		long seconds = duration % 60;
		long minutes = (duration / 60) % 60;
		long hours = duration / 3600;
		Formatter formatter = new Formatter(Locale.US);
		return hours > 0 ? formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString() : formatter.format("%02d:%02d",minutes, seconds).toString();
	}
}
