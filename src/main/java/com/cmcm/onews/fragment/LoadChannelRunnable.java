/*
 * Starts a ChannelLoadTask for the owning NewsFragment while its activity is alive and the
 * fragment is attached.
 */
package com.cmcm.onews.fragment;

class LoadChannelRunnable implements Runnable {
    final NewsFragment owner;

    LoadChannelRunnable(NewsFragment newsFragment) {
        owner = newsFragment;
    }

    @Override
    public void run() {
        if (owner.getActivity() != null && !owner.getActivity().isFinishing() && !owner.isDetached()) {
            // The task is run with an empty Byte array, so it gets no parameters.
            new ChannelLoadTask(owner).execute(new Byte[0]);
        }
    }
}
