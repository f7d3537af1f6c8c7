/*
 * Shows the current time as HH:mm and refreshes it every 15 seconds while attached to a window.
 * Attaching starts a background HandlerThread whose handler wakes on message 1. It formats the
 * time, posts it to the UI thread through a reused TextUpdateRunnable, then queues the next tick.
 * Detaching removes pending ticks and quits the thread. The text is also set directly when the
 * timer starts, so it does not wait for the first tick.
 */
package com.cmcm.onews.lock.widget;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Calendar;

public class TimeText extends TextView {

    public TimeText(Context context) {
        super(context);
    }

    public TimeText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimeText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private HandlerThread timerThread;
    private Handler timerHandler;
    private TextUpdateRunnable updateRunnable;
    private Calendar calendar;
    private String timeFormat = "HH:mm";


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startTimer();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopTimer();
    }

    private void startTimer() {
        timerThread = new HandlerThread("timer");
        timerThread.start();
        timerHandler = new Handler(timerThread.getLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                boolean handle = false;
                // Message 1 is the only one handled; pending copies are removed before the update,
                // and the next tick follows it.
                if (msg.what == 1) {
                    cancelTick();
                    updateTime();
                    scheduleTick();
                    handle = true;
                }
                return handle;
            }
        });
        scheduleTick();
        setText(formatNow());
    }

    final void updateTime() {
        final CharSequence now = formatNow();
        // One runnable is reused and its text is overwritten before each post, so a run that lands
        // late shows the newest time.
        if (updateRunnable == null) {
            updateRunnable = new TextUpdateRunnable(this);
        }
        updateRunnable.text = now;
        post(updateRunnable);
    }


    private CharSequence formatNow() {
        if (calendar == null)
            calendar = Calendar.getInstance();
        // The calendar is created once and reset to the current time on every call.
        calendar.setTimeInMillis(System.currentTimeMillis());
        return DateFormat.format(timeFormat, calendar);
    }


    /**
     * Needs timerHandler, so it only works after startTimer; each tick comes 15 000 ms after the
     * previous update.
     */
    public void scheduleTick() {
        final Message message = Message.obtain();
        message.what = 1;
        timerHandler.sendMessageDelayed(message, 15 * 1000);
    }


    public void cancelTick() {
        timerHandler.removeMessages(1);
    }


    /**
     * Pending ticks are removed before the looper quits, which ends the background thread.
     */
    public void stopTimer() {
        cancelTick();
        timerThread.quit();
    }




}
