/*
 * Drives the CommonSwitchButton thumb during a slide. onStart sets the sliding flag, each step
 * moves the thumb and schedules a redraw, and onEnd applies the checked state computed from the
 * thumb's final place before clearing the flag. shouldContinue keeps the slide going only while
 * the thumb lies strictly inside the track on both sides.
 */
package com.cmcm.onews.ui.widget;

class SwitchSlideCallback implements ScrollListener {
   final CommonSwitchButton switchButton;

   SwitchSlideCallback(CommonSwitchButton switchButton) {
      this.switchButton = switchButton;
   }

   @Override
   public void onStart() {
      this.switchButton.sliding = true;
   }

   @Override
   public boolean shouldContinue() {
      return this.switchButton.thumbRect.right < this.switchButton.trackRect.right && this.switchButton.thumbRect.left > this.switchButton.trackRect.left;
   }

   @Override
   public void onStep(int step) {
      this.switchButton.moveThumb(step);
      // postInvalidate, unlike invalidate, may be called from a thread other than the UI thread.
      this.switchButton.postInvalidate();
   }

   @Override
   public void onEnd() {
      // The state is applied while sliding is still true, so code that checks sliding during
      // applyCheckedState sees the slide in progress.
      this.switchButton.applyCheckedState(this.switchButton.computeCheckedState());
      this.switchButton.sliding = false;
   }
}
