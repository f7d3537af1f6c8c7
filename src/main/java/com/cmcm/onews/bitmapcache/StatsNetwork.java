package com.cmcm.onews.bitmapcache;

import android.net.Uri;

import com.android.volley.ae;
import com.android.volley.p;
import com.android.volley.s;
import com.android.volley.toolbox.a;
import com.android.volley.toolbox.u;
import com.cmcm.onews.dislike.NetworkStats;
import com.cmcm.onews.event.EventPoster;
import com.cmcm.onews.sdk.SdkLog;
import com.cmcm.onews.util.FileUtils;

/**
 * Network that records each request in a NetworkStats object and maps urls to FileUtils temp and
 * cache paths.
 */
class StatsNetwork extends a{
    final BitmapCacheManager loader;

    StatsNetwork(BitmapCacheManager loader, u httpStack) {
        super(httpStack);
        this.loader = loader;
    }

    @Override
    public p a(s request) {
    	NetworkStats stats = new NetworkStats();
    	
    	// Returned when a non-Volley exception is caught, so that path never returns null.
    	p response = new p(new byte[1]);
    	try {
            // Status 1 stays recorded if the call throws before a response arrives.
            stats.setStatusCode(1);
            response = super.a(request);
            if (null != response) {
            	stats.setStatusCode(response.a);
            	stats.setResponseSize(null != response.b? response.b.length : 0 );
            	stats.setCostTime((int)response.e);
            	Uri url = Uri.parse(request.c());
            	stats.setHost(url.getHost());
            }
        } catch (ae volleyError) {
        	if(SdkLog.debug) {
        		//debug模式发送错误网络请求
	        	String msg = String.format( "VolleyError %s ,statusCode %d , host  %s"
	        			, volleyError != null?volleyError.getMessage() + (volleyError.getCause() != null?volleyError.getCause().getMessage():""):"null"
	        			, -1, "");
	        	EventPoster.postText(msg);
        	}
        	// On a Volley error the value carried by the error is returned, not the placeholder.
        	response = volleyError.a;
			stats.markFailed();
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
        }
        return response;
    }
    
    /**
     * Temporary download path; b gives the final cached path for the same url.
     */
    @Override
    protected String a(String url) {
        return FileUtils.getTempFilePath(url);
    }

    @Override
    protected String b(String url) {
    	return FileUtils.getCachedFilePath(url);
    }
}
