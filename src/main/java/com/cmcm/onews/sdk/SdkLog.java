/*
 * Debug logging helpers gated by one static flag: each log method checks debug and writes nothing
 * while it is off. The flag starts from OnewsManager's status setting when the class loads, and
 * setLogLevel or setDebugEnabled change it later. Several helpers first pass the message through
 * formatMessage, which indents every line with a cached run of spaces and can add a tag.
 */
package com.cmcm.onews.sdk;

import android.util.Log;

import java.util.HashMap;

public class SdkLog {

	/**
	 * Read once, when the class loads; if the singleton has no status provider by then,
	 * isStatusEnabled gives false and logging starts off.
	 */
	public static boolean debug = OnewsManager.INSTAMCE.isStatusEnabled();

    public static void setLogLevel(int level) {
        // Level 1 or higher turns output on, while 0 and negative levels turn it off.
        debug = (level > 0);
    }

    public static void setDebugEnabled(boolean asdebug) {
		debug = asdebug;
	}

	public static void logHttp(String msg) {
		if (debug) {
			// Splits the message into lines and indents each by eight spaces, which is two steps
			// of four.
			Log.d("httpc", formatMessage(null, msg, 2));
		}
	}
	
	/**
	 * Raw map from "indentStr.n" keys to built indent strings; all callers share it and it is
	 * never cleared.
	 */
	public static HashMap indentCache = new HashMap();
	
	public static String formatMessage(String tag, 
	                                   String msg, int indentNum) {
	    return formatMessageWithSeparator(tag, msg, "\n", indentNum);
	}
	
	/**
	 * Splits msg on separator, which String.split treats as a regex, then indents each line, adds
	 * the tag if given, and ends it with a newline; split drops trailing empty lines. Example: tag
	 * "*", msg "a\nb" and indent 2 give eight spaces, "[ * ] a" and a newline, then the same for
	 * b. A null msg throws NullPointerException.
	 */
	public static String formatMessageWithSeparator(String tag, 
                                                    String msg, String separator, int indentNum) {
	    StringBuilder sb = new StringBuilder();
        String[] lines = msg.split(separator);
        String indentation = indent(" ", indentNum);
        for (String line : lines) {
            sb.append(indentation);
            
            if (tag != null) {
                sb.append("[ " + tag + " ] ");
            }
            
            sb.append(line).append("\n");
        }
        
        return sb.toString();
	}
	
	public static String indent(String indentStr, int n) {
        // Builds each indent once per string and count and reuses it afterwards; indent(" ", 2) is
        // cached under " .2" as eight spaces.
        String key = indentStr + "." + n;
        String r = (String) indentCache.get(key);
        if (r == null) {
            r = repeatString(indentStr, n);
            indentCache.put(key, r);
        }
        
        return r; 
    }
    
    public static String repeatString(String indentStr, int n) {
        StringBuilder sb = new StringBuilder();
        // Each indent step is four copies of indentStr, so an n of 0 or less gives an empty
        // string.
        for (int i = 0; i < n*4; i++) {
            sb.append(indentStr);
        }
        
        return sb.toString();
    }
	
	public static void logNewsDetail(String msg) {
		if (debug) {
			Log.d("newsDetail", msg);
		}
	}

	public static void logCreateTable(String msg) {
		if (debug) {
			Log.d("createtable", msg);
		}
	}

	public static void logStorage(String msg) {
		if (debug) {
			Log.d("storage", formatMessage("*", msg, 2));
		}
	}

	/**
	 * Logs one error entry per stack frame rather than a single combined entry.
	 */
	public static void logStackTrace(StackTraceElement[] stacks) {
		if (debug) {
			for (StackTraceElement item : stacks) {
				Log.e("exception", item.toString());
			}
		}
	}

	public static void logException(Exception e) {
		if (debug) {
			// Unlike logStackTrace, writes the whole trace, including message and causes, as one
			// error entry.
			Log.e("exception", Log.getStackTraceString(e));
		}
	}
	
	public static void logNewsLoader(String msg) {
	    logNewsLoaderWithLevel(msg, 0);
	}
	
	public static void logNewsLoaderWithLevel(String msg, int indentNum) {
		if (debug) {
			Log.d("news_loader", formatMessage(null, msg, indentNum));
		}
	}
	
	public static void logReport(String msg) {
		if (debug) {
			Log.d("report", msg);
		}
	}
	
	public static void logEvent(String msg) {
		if (debug) {
	        Log.d("event", formatMessage(null, msg, 2));
	    }
	}

	public static void logNewsList(String msg) {
		if (debug) {
			Log.d("newslist", msg);
		}
	}
	
	public static void logWebViewPool(String msg) {
		if (debug) {
			Log.d("WebViewPool", msg);
		}
	}

	public static void logWebViewPreparer(String msg) {
		if (debug) {
			Log.d("WebViewPreparer", msg);
		}
	}
	
	public static void logFont(String msg) {
	    if (debug) {
            Log.d("font", formatMessage(null, msg, 2));
        }
    }

    public static void logWebViewHelper(String msg) {
		if (debug) {
			Log.d("webViewHelper", msg);
		}
	}
    
    public static void logVideo(String msg) {
        if (debug) {
            Log.d("video", msg);
        }
    }

    public static void logGcm(String msg) {
        if (debug) {
            Log.d("gcm", msg);
        }
    }
    
    public static void logRunnable(String msg) {
        if (debug) {
            Log.d("runnable", msg);
        }
    }
    
    public static void logShortcut(String msg) {
        if (debug) {
            Log.d("shorcut", formatMessage(null, msg, 2));
        }
    }
    
    public static void logVolley(String msg) {
        if (debug) {
            Log.d("volley", formatMessage(null, msg, 2));
        }
    }

    public static void logVideoPlayer(String msg) {
        if (debug) {
            Log.d("videoplayer", msg);
        }
    }


	public static void logWithTag(String tag, String msg) {
		if (debug) {
			Log.d(tag, msg);
		}
	}

	public static void logOnewsProvider(String msg) {
	    if (debug) {
            Log.d("onews_provider", msg);
        }
	}

	public static void logNewsCategory(String msg) {
	    if (debug) {
            Log.d("news_category", msg);
        }
	}
	

	public static void logNewsSearch(String msg) {
	    if (debug) {
            Log.d("news_search", msg);
        }
	}

	/**
	 * Logs at error level, whereas most topic helpers log at debug level.
	 */
	public static void logUpdateApkVersion(String msg) {
        if (debug) {
            Log.e("update_apk_version", msg);
        }
    }
    public static void logCommentLoader(String msg, int indentNum) {
        if (debug) {
            Log.d("comment_loader", formatMessage(null, msg, indentNum));
        }
    }
	
    public static void logNewsItemRefresh(String msg) {
        if (debug) {
            Log.d("news_item_refresh", msg);
        }
    }
    
    public static void logOnewsUri(String msg) {
        if (debug) {
            Log.d("onews_uri", msg);
        }
    }

    public static void logPreload(String msg) {
        if (debug) {
            Log.d("##preload", msg);
        }
    }
    
    /**
     * Behaves the same as logWithTag: both log the message unformatted at debug level.
     */
    public static void logRawWithTag(String tag, String msg) {
		if (debug) {
			Log.d(tag, msg);
		}
	}

    
    public static void warnWithTag(String tag, String msg) {
		if (debug) {
			Log.w(tag, msg);
		}
	}



	/**
	 * Uses the object's simple class name as the tag; a null object throws NullPointerException
	 * while debug is on.
	 */
	public static void logForObject(Object object, String msg) {
		if (debug) {
			Log.d(object.getClass().getSimpleName(), msg);
		}
	}

	public static void warnForObject(Object object, String msg) {
		if (debug) {
			Log.w(object.getClass().getSimpleName(), msg);
		}
	}
}
