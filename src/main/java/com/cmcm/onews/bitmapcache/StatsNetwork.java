/*
 * Network layer for the image requests that fills a NetworkStats record around each BasicNetwork
 * request and maps downloads to FileUtils temp and cache paths. On success the stats get the
 * status code, body size, network time and host; on failure they are marked failed and, in debug
 * builds, a text message is posted through EventPoster.
 */
package com.cmcm.onews.bitmapcache;

import android.net.Uri;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.extra.BasicNetwork;
import com.android.volley.toolbox.HttpStack;
import com.cmcm.onews.dislike.NetworkStats;
import com.cmcm.onews.event.EventPoster;
import com.cmcm.onews.sdk.SdkLog;
import com.cmcm.onews.util.FileUtils;

class StatsNetwork extends BasicNetwork{
    final BitmapCacheManager loader;

    StatsNetwork(BitmapCacheManager loader, HttpStack httpStack) {
        super(httpStack);
        this.loader = loader;
    }

    @Override
    public NetworkResponse performRequest(Request request) throws VolleyError {
    	NetworkStats stats = new NetworkStats();
    	
    	NetworkResponse response;
    	try {
            // Status 1 stays in place if the request throws or returns null.
            stats.setStatusCode(1);
            response = super.performRequest(request);
            if (null != response) {
            	stats.setStatusCode(response.statusCode);
            	// A response without a body counts as size 0.
            	stats.setResponseSize(null != response.data? response.data.length : 0 );
            	stats.setCostTime((int)response.networkTimeMs);
            	// A url with no host part leaves the host null, as Uri.getHost returns null then.
            	Uri url = Uri.parse(request.getUrl());
            	stats.setHost(url.getHost());
            }
        } catch (VolleyError volleyError) {
        	if(SdkLog.debug) {
        		//debug模式发送错误网络请求
	        	String msg = String.format( "VolleyError %s ,statusCode %d , host  %s"
	        			, volleyError != null?volleyError.getMessage() + (volleyError.getCause() != null?volleyError.getCause().getMessage():""):"null"
	        			, -1, "");
	        	EventPoster.postText(msg);
        	}
			stats.markFailed();
        	// The error goes on to the dispatcher, which hands it to the request's error listener.
        	throw volleyError;
        } catch (Exception e) {
        	if(SdkLog.debug) {
        		//debug模式发送回异常网络请求
        		String msg = String.format( "Exception %s ,statusCode %d , host  %s"
	        			, e != null?e.getMessage() + (e.getCause() != null?e.getCause().getMessage():""):"null"
	        			, -1, "");
	        	EventPoster.postText(msg);
        	}
        	e.printStackTrace();
			stats.markFailed();
        	// Other exceptions are printed, marked failed and rethrown wrapped in a VolleyError.
        	throw new VolleyError(e);
        }
        return response;
    }
    
    /**
     * Temporary download path; getCachedFilePath gives the final cached path for the same url.
     */
    @Override
    protected String getTempFilePath(String url) {
        return FileUtils.getTempFilePath(url);
    }

    @Override
    protected String getCachedFilePath(String url) {
    	return FileUtils.getCachedFilePath(url);
    }
}
