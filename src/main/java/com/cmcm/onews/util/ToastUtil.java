/*
 * Reuses one static Toast for all messages, so a new message replaces the text of the current one
 * instead of stacking another toast.
 */
package com.cmcm.onews.util;

import android.widget.Toast;

import com.cmcm.onews.sdk.OnewsManager;

public class ToastUtil {
	
	/**
	 * Created on the first call. Later calls only change its text, so its duration stays whatever
	 * that first call chose, even when showLongToast is called after showToast.
	 */
	private static Toast toast ;
	
	public static void showToast(String msg){
		if(null==toast){
			toast = Toast.makeText(OnewsManager.INSTAMCE.getContext(), msg, Toast.LENGTH_SHORT);
		}else {
			toast.setText(msg);
		}
		toast.show();
	}
	
	public static void showToastResId(int resId){
		if(null==toast){
			toast = Toast.makeText(OnewsManager.INSTAMCE.getContext(), resId, Toast.LENGTH_SHORT);
		}else {
			toast.setText(resId);
		}
		toast.show();
	}
	
	public static void showLongToast(String msg){
		if(null==toast){
			toast = Toast.makeText(OnewsManager.INSTAMCE.getContext(), msg, Toast.LENGTH_LONG);
		}else {
			toast.setText(msg);
		}
		toast.show();
	}
}
