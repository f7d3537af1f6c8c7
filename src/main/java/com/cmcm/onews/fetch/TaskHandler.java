/*
 * Runs task callbacks on the main looper: what 1 finishes the task with the first data element,
 * what 2 passes the whole array to onProgressUpdate, and other codes are ignored.
 */
package com.cmcm.onews.fetch;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class TaskHandler extends Handler {
    public TaskHandler(Looper mainLooper) {
        super(mainLooper);
    }

    public void handleMessage(Message msg) {
        TaskMessage message = (TaskMessage) msg.obj;
        switch (msg.what) {
            case 1:
                message.task.finish(message.data[0]);
                return;
            case 2:
                message.task.onProgressUpdate(message.data);
                return;
            default:
                return;
        }
    }
}
