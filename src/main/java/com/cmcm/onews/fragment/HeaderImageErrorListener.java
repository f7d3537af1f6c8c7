/*
 * Handles a failed header image load by putting the placeholder drawable on the given image view,
 * unless the fragment has already finished.
 */
package com.cmcm.onews.fragment;

import com.android.volley.VolleyError;
import com.cmcm.onews.ui.widget.CircleImageView;
import com.cmcm.onews.bitmapcache.ImageErrorListener;

class HeaderImageErrorListener implements ImageErrorListener {
    final NewsOpenCmsFragment fragment;
    final CircleImageView imageView;

    HeaderImageErrorListener(NewsOpenCmsFragment newsOpenCmsFragment, CircleImageView circleImageView) {
        this.fragment = newsOpenCmsFragment;
        this.imageView = circleImageView;
    }

    @Override
    public void onError(VolleyError error) {
        if (!this.fragment.isFinish()) {
            // The view change is posted through runOnUiThread and runs in SetPlaceholderRunnable,
            // which reads the image view from this listener.
            this.fragment.getActivity().runOnUiThread(new SetPlaceholderRunnable(this));
        }
    }
}
