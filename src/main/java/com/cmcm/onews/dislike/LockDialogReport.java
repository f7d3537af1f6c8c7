/*
 * Reports the type of lock-screen dialog and what was clicked. The static helper does not build
 * the report on the calling thread. It posts a LockDialogTask to the background handler thread,
 * which creates the report and hands it to report().
 */
package com.cmcm.onews.dislike;

import com.cmcm.onews.util.BackgroundHandlerThread;

public class LockDialogReport extends BaseReport {

    public LockDialogReport() {
        super("newsrepublicus_lockdialog");
        // reset() is called right after the table name is fixed, before any setter runs.
        reset();
    }

    @Override
    public void setDefaults() {
        setClick((byte) 0);
        setSource((byte) 0);
    }

    @Override
    public String getTableName() {
        return "newsrepublicus_lockdialog";
    }

    public LockDialogReport setSource(byte source) {
        set("source", source);
        return this;
    }

    public LockDialogReport setClick(byte click) {
        set("click", click);
        return this;
    }


    /**
     * 锁屏弹框类型上报
     * @param source 数据来源
     * @param click   点击类型
     */
    public static void reportLockDialog(byte source, byte click){
        // Returns right away; the report is assembled later on the background thread with the two
        // captured bytes.
        BackgroundHandlerThread.post(new LockDialogTask(source, click));
    }
}
