/*
 * Runs the Runnable carried by a message whose what equals ScrollAnimator.FULL_SCALE, ignoring
 * other message ids and null payloads.
 */
package com.cmcm.onews.ui.widget;

import android.os.Handler;
import android.os.Message;

class AnimationHandler extends Handler {

    @Override
    public void handleMessage(Message paramMessage)
    {
        if ((paramMessage.what == ScrollAnimator.FULL_SCALE) && (paramMessage.obj != null)) {
            ((Runnable)paramMessage.obj).run();
        }
    }
}
