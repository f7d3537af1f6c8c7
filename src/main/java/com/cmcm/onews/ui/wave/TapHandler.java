/*
 * Delivers the ripple's click on the main thread. Message 0 sets the static globalEnabled flag,
 * reopening touch for every ripple, then calls the click listener with the drawer's view. Other
 * message codes are ignored.
 */
package com.cmcm.onews.ui.wave;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class TapHandler extends Handler
{
    final RippleDrawer drawer;

    TapHandler(RippleDrawer drawer, Looper mainLooper)
    {
        super(mainLooper);
        this.drawer = drawer;
    }

    @Override
    public void handleMessage(Message msg)
    {
        super.handleMessage(msg);
        switch (msg.what)
        {
            case 0:
                RippleDrawer.globalEnabled = true;
                if (this.drawer.clickListener != null)
                {
                    this.drawer.clickListener.onClick(this.drawer.view);
                }
                break;
        }
    }
}
