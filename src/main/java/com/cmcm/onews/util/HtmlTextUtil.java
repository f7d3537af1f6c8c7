/*
 * Static text helpers: HTML-to-text with fallback, seconds-to-millis parsing, null-tolerant
 * resource lookup, clipboard copy, and a paragraph summary extracted with a regex and link
 * stripping.
 */
package com.cmcm.onews.util;

import android.content.ClipboardManager;
import android.content.Context;
import android.text.Html;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HtmlTextUtil {

    public static String emptyString = "";
    public static String emptyString2 = "";
    private static boolean enabled = true;
    
    /**
     * Lazy match of each <p>...</p> body. The pattern has no DOTALL flag, so a paragraph
     * containing a line break is not matched.
     */
    public static Pattern paragraphPattern = Pattern.compile("<p>(.+?)</p>");
    
 	 public static int maxSummaryLength = 200;
    
    /**
     * On any exception from Html.fromHtml, the raw source string is returned unchanged.
     */
    public static CharSequence fromHtml(String source) {
        CharSequence result = source;
        try {
            result = Html.fromHtml(source);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
    
    /**
     * "30" gives 30000. Null or non-numeric input returns oldValue.
     */
    public static long parseSecondsToMillis(String source, long oldValue) {
        long result = oldValue;
        if (source != null) {
            try {
                result = Long.valueOf(source) * 1000;
            } catch (Exception e) {
            }
        }
        return result;
    }
    
    public static String getStringSafe(Context context, int resId, Object... formatArgs) {
        if (context == null) {
            return "";
        }
        return context.getString(resId, formatArgs);
    }
    /**
     * The content is trimmed before it is placed on the clipboard.
     */
    public static void copyToClipboard(Context context, String content) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setText(content.trim());
    }
    
    
    /**
     * Paragraph bodies are joined with no separator and cut at maxLength. Example: maxLength 5
     * with paragraphs "abc" and "defg" gives "abcde". If matching throws, whatever text was
     * gathered so far is returned.
     */
    public static String extractSummary(String htmlContent, int maxLength) {
        StringBuilder extractedContent = new StringBuilder();
        try {
            Matcher paragrapnMathcer = paragraphPattern.matcher(htmlContent);
            while (paragrapnMathcer.find()) {
                extractedContent.append(stripLinks(paragrapnMathcer.group(1)));
                if (extractedContent.length() >= maxLength) {
                    extractedContent.setLength(maxLength);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return extractedContent.toString();
    }
    
    /**
     * The first pass drops self-closing a/img tags entirely. The second pass removes only the
     * opening and closing anchor tags, so the link text stays.
     */
    public static String stripLinks(String inputString) {
        inputString = inputString.trim();
        inputString = inputString.replaceAll("<(a|img)[^>]+/>", "").trim();
        inputString = inputString.replaceAll("(<a.+?>|</a>)", "").trim();
        return inputString; 
    }
}
