/*
 * Invalidates the drawer's view each time ThrottledAction runs it, after the base class's own
 * onRun.
 */
package com.cmcm.onews.ui.wave;

import com.cmcm.onews.ui.ThrottledAction;

class RippleInvalidator extends ThrottledAction
{
    final RippleDrawer drawer;

    RippleInvalidator(RippleDrawer drawer)
    {
        this.drawer = drawer;
    }

    @Override
    protected void onRun()
    {
        super.onRun();
        drawer.view.invalidate();
    }
}
