/*
 * Stand-in for the crash-reporting library: it keeps the stack trace of an uncaught exception in
 * the app's files, tells the app's callback, then hands the crash on to the handler that was there
 * before. Nothing is uploaded.
 */
package com.cleanmaster.base.crash;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;

public class MyCrashHandler implements Thread.UncaughtExceptionHandler {
    private static final String LOG_FILE = "last_crash.log";
    private static final MyCrashHandler INSTANCE = new MyCrashHandler();
    private static Thread.UncaughtExceptionHandler callback;

    private Context context;
    private Thread.UncaughtExceptionHandler previous;

    public static void initCrashHandler(Thread.UncaughtExceptionHandler appCallback) {
        callback = appCallback;
    }

    public static MyCrashHandler getInstance() {
        return INSTANCE;
    }

    public synchronized void register(Context context) {
        this.context = context.getApplicationContext();
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            previous = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable error) {
        try {
            ByteArrayOutputStream trace = new ByteArrayOutputStream();
            PrintStream print = new PrintStream(trace);
            print.println("thread " + thread.getName() + ", " + System.currentTimeMillis());
            error.printStackTrace(print);
            print.flush();
            FileOutputStream out = new FileOutputStream(logFile());
            try {
                out.write(trace.toByteArray());
            } finally {
                out.close();
            }
        } catch (IOException e) {
            Log.e("MyCrashHandler", "cannot keep the crash log", e);
        }
        if (callback != null) {
            callback.uncaughtException(thread, error);
        }
        if (previous != null) {
            previous.uncaughtException(thread, error);
        }
    }

    /** Shows the log of the last crash, or says that there is none. */
    public void showLastLogs() {
        if (context == null) {
            return;
        }
        String text;
        try {
            InputStream in = new FileInputStream(logFile());
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
                text = out.toString("UTF-8");
            } finally {
                in.close();
            }
        } catch (IOException e) {
            text = "No crash log";
        }
        Log.i("MyCrashHandler", text);
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }

    private File logFile() {
        return new File(context.getFilesDir(), LOG_FILE);
    }
}
