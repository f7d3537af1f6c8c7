/*
 * Records in static flags which of the app's processes the current code runs in, judging by a
 * suffix in the process name. detectProcess or markServiceProcess must run before the getters or
 * checkServiceProcess; until then every flag reads false.
 */
package com.cmcm.onews.service;

public class ProcessHelper {
    public static String SERVICE_PROCESS = ":service";
    public static String CRASH_FEEDBACK_PROCESS = ":crash.feedback";
    public static String VIDEOSDK_PROCESS = ":videosdk_service";
    private static Thread serviceThread = null;
    private static boolean isServiceProcess = false;
    private static boolean isVideoSdkProcess = false;
    private static boolean isMainProcess = false;
    private static boolean isCrashFeedbackProcess = false;

    /**
     * Checks the suffixes in this order, and the first one the name contains wins. A name with
     * none of them counts as the main process. This method only sets flags, so repeated calls can
     * leave more than one flag true.
     */
    public static void detectProcess(String processName) {
        serviceThread = Thread.currentThread();
        if (processName.contains(SERVICE_PROCESS)) {
            isServiceProcess = true;
        } else if (processName.contains(CRASH_FEEDBACK_PROCESS)) {
            isCrashFeedbackProcess = true;
        } else if (processName.contains(VIDEOSDK_PROCESS)) {
            isVideoSdkProcess = true;
        } else {
            isMainProcess = true;
        }
    }

    public static void markServiceProcess() {
        isMainProcess = false;
        isServiceProcess = true;
        isCrashFeedbackProcess = false;
    }

    /**
     * Throws an unchecked exception, so code that needs the service process fails at once when no
     * earlier call has flagged it.
     */
    public static void checkServiceProcess() {
        if (!isServiceProcess) {
            throw new RuntimeException("Must run in Service Process");
        }
    }

    public static boolean isMainProcess() {
        return isMainProcess;
    }

    public static boolean isServiceProcess() {
        return isServiceProcess;
    }
}
