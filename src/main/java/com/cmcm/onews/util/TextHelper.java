/*
 * Formats comment-related text: it anonymizes user names, splits content at its colons, builds a
 * face image URL from an MD5 hash, and sets a relative or absolute time on a TextView. The parsing
 * helpers catch their own exceptions and return a fallback value. setTimeText uses relative text
 * for times less than three days old and hands older or future times to TimeFormatUtil.
 */
package com.cmcm.onews.util;

import android.text.TextUtils;
import android.widget.TextView;

import com.cmcm.comment.result.Comment;
import com.cmcm.onews.sdk.OnewsManager;
import com.cmcm.onews.sdk.R;

import java.util.Locale;

public class TextHelper {
    public static boolean isValid(Comment comment) {
        return false;
    }

    public static String anonymizeName(String name) {
        String str = "anonymous";
        // An empty name gives "anonymous". A name of one or two characters is appended whole, and
        // longer names keep only their last two, so "alice" becomes "anonymousce".
        return !TextUtils.isEmpty(name) ? name.length() <= 2 ? "anonymous" + name : "anonymous" + name.substring(name.length() - 2, name.length()) : str;
    }

    // True when the part from the first colon on starts with ":say:".
    public static boolean isSayMessage(String content) {
        boolean result = false;
        try {
            if (!TextUtils.isEmpty(content)) {
                int index = content.indexOf(":");
                if (index != -1) {
                    content = content.substring(index, content.length());
                    if (!(TextUtils.isEmpty(content) || !content.startsWith(":say:"))) {
                        result = true;
                    }
                }
            }
        } catch (Exception e) {
        }
        return result;
    }

    public static String getNameBeforeColon(String content) {
        String result = "anonymous";
        try {
            // split returns the whole string when there is no colon, and "bob:say:hi" gives "bob";
            // a null content throws and falls back to "anonymous".
            result = content.split(":")[0];
            return result;
        } catch (Exception e) {
            return result;
        }
    }

    // Returns the text after the second colon.
    public static String getContentAfterColons(String content) {
        try {
            // Each step cuts after the next colon. With no colon indexOf gives -1, so the + 1
            // keeps the string whole: "bob:say:hi" gives "hi", "a:b" gives "b" and "abc" stays
            // "abc".
            content = content.substring(content.indexOf(":") + 1, content.length());
            return content.substring(content.indexOf(":") + 1, content.length());
        } catch (Exception e) {
            return content;
        }
    }

    public static String buildFaceUrl(String url) {
        // Lower-cases the MD5 of the URL from Md5Util and fills it into a fixed template with
        // Locale.US, so the result does not depend on the device locale.
        return String.format(Locale.US, "http://dl.files.example/antiyscan/face/%s", new Object[]{Md5Util.md5(url).toLowerCase()});
    }

    public static void setTimeText(TextView timeText, String time, long curTime) {
        // time is given in seconds and is multiplied into milliseconds; it is parsed before the
        // try, so a non-numeric value throws to the caller.
        long timeTmp = Long.valueOf(time).longValue() * 1000;
        try {
            // Relative text only for times within the last three days.
            if (curTime - timeTmp >= 259200000 || curTime < timeTmp) {
                timeText.setText(TimeFormatUtil.formatNewsTime(timeTmp));
            } else {
                long mesc = curTime - timeTmp;
                String startStr = OnewsManager.INSTAMCE.getContext().getResources().getString(R.string.aC);
                // The prefix from R.string.aC is joined directly to the elapsed text, with no
                // space added.
                timeText.setText(startStr + formatElapsed(mesc));
            }
        } catch (Exception e) {
            timeText.setText(TimeFormatUtil.formatNewsTime(timeTmp));
        }
    }

    private static String formatElapsed(long mesc) {
        // Called only for ages from 0 up to just under three days, so 2 days is the largest
        // bucket. Hours and minutes are whole numbers from integer division: 5,400,000 ms gives 1
        // with R.string.ab, and anything under a minute gives "0" with R.string.ac.
        if (mesc >= 172800000) {
            return "2" + OnewsManager.INSTAMCE.getContext().getResources().getString(R.string.aa);
        } else if (mesc >= 86400000L) {
            return "1" + OnewsManager.INSTAMCE.getContext().getResources().getString(R.string.aa);
        } else if (mesc >= 3600000) {
            return (mesc / 3600000) + OnewsManager.INSTAMCE.getContext().getResources().getString(R.string.ab);
        } else {
            return mesc >= 60000 ? (mesc / 60000) + OnewsManager.INSTAMCE.getContext().getResources().getString(R.string.ac) : "0" + OnewsManager.INSTAMCE.getContext().getResources().getString(R.string.ac);
        }
    }
}
