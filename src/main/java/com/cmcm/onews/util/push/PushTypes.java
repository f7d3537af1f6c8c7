/*
 * Byte codes for the notification report's push type, each equal to the matching entrance source's
 * code.
 */
package com.cmcm.onews.util.push;

/**
 * Push types of the notification report for pages opened from a lock: the same codes as the
 * entrance sources (5 camera lock, 6 app lock).
 */
public class PushTypes {
    public static final byte CAMERA_LOCK = 5;
    public static final byte APP_LOCK = 6;
}
