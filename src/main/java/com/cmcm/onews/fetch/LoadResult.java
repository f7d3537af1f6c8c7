/*
 * Outcome of one load, with a numeric status (1 success, 2 nothing more, 3 offline, 4 TTL not
 * expired) and the server response it came from. Setting a payload replaces the inherited item
 * list with the response's news list.
 */
package com.cmcm.onews.fetch;

import android.text.TextUtils;

import com.cmcm.onews.model.ONewsResponse;

public class LoadResult extends NewsResult {
	public int status = 1;	
	public ONewsResponse payload;
		
	public LoadResult() {}

	public LoadResult markOffline() {
		this.status = 3;
		return this;
	}
	
	public LoadResult markExpired() {
		this.status = 4;
		return this;
	}
	
	public boolean isOffline() {
		return status == 3;
	}

	public boolean isExhausted() {
		// Checking can change state: an empty news list with an empty source sets status to 2,
		// which later isOffline and toString calls will see.
		if(payload!=null&&payload.getNewsList().isEmpty()&&TextUtils.isEmpty(payload.getSource())&&!"null".equals(payload.getSource())){
			status = 2;
		}
		
		return status == 2;
	}

	public void setPayload(ONewsResponse payload) {
		this.payload = payload;
		if (payload != null) {
			// A null payload leaves the previous items in place.
			setItems(payload.getNewsList());
		}
	}	
	
	private String statusText() {
		switch (status) {
		case 1: return "成功";
		case 2: return "没有更多内容";
		case 3: return "没有网络";
		case 4: return "TTL未过期";
		}
		return "#未知错误";
	}
	
	@Override
	public String toString() {
		StringBuilder out = new StringBuilder();
		out.append("[加载结果]\n");
		out.append("    * 状态 : " + statusText()).append("\n");
		out.append("    * 类型 : " + (payload != null ? "来自服务端" : "来自本地")).append("\n");
		out.append("    * 数量 : " + getCount()).append("\n");		
		return out.toString();
	}

	@Override
	public ONewsResponse getNewsList(){
		return payload;
	}
}
