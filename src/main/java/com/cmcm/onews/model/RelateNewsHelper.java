/*
 * Helpers for related news. loadRelateNews starts a fetch whose result RelateNewsTask hands to a
 * callback. saveChannel and isValidChannel parse channel JSON into an ONewsChannel, then add it or
 * check it.
 */
package com.cmcm.onews.model;

import android.content.Context;
import android.text.TextUtils;

import com.cmcm.onews.dislike.ReportEvent;
import com.cmcm.onews.fetch.FetchRequest;
import com.cmcm.onews.fetch.NewsFetchTask;
import com.cmcm.onews.fetch.RelatedLoad;
import com.cmcm.onews.sdk.OnewsManager;
import com.cmcm.onews.util.DeviceInfoUtils;

import org.json.JSONObject;

public class RelateNewsHelper {
	
	/**
	 * The request is built on a type-5 copy of sc with the same channel, id and param, while the
	 * task keeps the original sc to decide where upack is read.
	 */
	public static void loadRelateNews(ONewsScenario sc, NewsItem item, int postion, RelateNewsCallback callback) {
		ONewsScenario type5 = ONewsScenario.convertToType5(sc);
		RelatedLoad relatedLoad =  new RelatedLoad(type5);
		NewsFetchTask ft = new RelateNewsTask(item, postion, sc, callback);
		ft.execute(new FetchRequest[]{relatedLoad.build(item.getContentId(), sc.getChannelByte())});
	}

	/**
	 * RelateNewsTask passes its position here, so only position 4 takes upack from the fetch
	 * source.
	 */
	public static boolean isRelateType(int relate_type) {
		return relate_type == 4;
	}
	
	/**
	 * The type-6 report goes out even when data fails to parse and no channel is added.
	 */
	public static void saveChannel(Context context, String data, NewsItem news){
		ONewsChannel channel = new ONewsChannel();
		JSONObject object = channel.parseJsonObject(data);
		if(object != null){
			channel.fromJson(object);
			OnewsManager.INSTAMCE.loader.addChannel(channel);
		}
		//Report event
		new ReportEvent().setContentId(news.getContentId())
		.setType(6).report();
	}
	
	public static String getChannelId(Context context, ONewsChannel channel){
		return channel.getName();
	}
	
	/**
	 * The channel is valid only when the network type is 1 and its channel id is not empty.
	 */
	public static boolean isValidChannel(Context context, String data){
		ONewsChannel channel = new ONewsChannel();
		JSONObject obj = channel.parseJsonObject(data);
		if(obj != null){
			channel.fromJson(obj);
			
			int type = DeviceInfoUtils.getNetworkType();
			String id = getChannelId(context,channel);
			if( (type == 1) && !TextUtils.isEmpty(id) ){
				return true;
			}
		}
		return false;
	}
	
}
