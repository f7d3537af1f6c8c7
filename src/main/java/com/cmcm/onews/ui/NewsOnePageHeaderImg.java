/*
 * Holds a header image and remembers a target size for it. When hidden, the container's layout
 * params shrink to one pixel high; when shown again, the stored width and height are put back.
 * setRatio derives the height from the screen width and a width-to-height ratio. setSize stores a
 * size and applies it straight to the image. The size stays -1 until either is called, and while
 * it is unset, showing keeps whatever layout params the view has.
 */
package com.cmcm.onews.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cmcm.onews.sdk.R;
import com.cmcm.onews.util.DisplayUtils;

public class NewsOnePageHeaderImg extends RelativeLayout {

    private ImageView imageView;
    /**
     * A value of -1 means not set; setViewVisibility applies a stored size only when neither
     * dimension is -1.
     */
    private int imageWidth = -1;
    private int imageHeight = -1;
    private int offsetY;

    public NewsOnePageHeaderImg(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.onews_page_header_img, this);
        // This runs before imageView is bound, which is fine because it acts only on this
        // container. Since the view starts visible with a height of 0, it gets the one-pixel
        // params.
        setImageVisibility(View.GONE);
        imageView = (ImageView)findViewById(R.id.header_image);
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        imageView.setScaleType(scaleType);
    }

    public void setRatio(String width, String height) {
        try {
            int wight =  Integer.parseInt(width);
            int heightPx = Integer.parseInt(height);
            imageWidth = DisplayUtils.getScreenWidth();
            // Width "1080" and height "608" on a 720-pixel screen give 608 * 720 / 1080 = 405,
            // with integer division truncating. A parse failure leaves both values unchanged; a
            // width of 0 throws on the division after imageWidth already holds the screen width.
            imageHeight = heightPx * imageWidth/wight;
        } catch (Exception  e) {
            e.printStackTrace();
        }
    }

    public void setSize(int wight, int height) {
        imageWidth = wight;
        imageHeight = height;
        // Takes the image's current layout params, so the image must already have params from the
        // inflated layout.
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        params.width = wight;
        params.height = height;
        imageView.setLayoutParams(params);
    }

    public void setOffset(int offsetY) {
        // Half of the difference: an image height of 405 with an offset of 205 gives 100.
        this.offsetY = (int) ((imageHeight - offsetY) * 0.5F);
    }

    public ImageView getImageView() {
        return imageView;
    }

    public void setImageVisibility(int visibility) {
        setViewVisibility(this, visibility);
    }
    public void setViewVisibility(View view, int visibility) {
        if (view==null) {
            return;
        }

        // Returning early on an unchanged visibility means layout params change only on a real
        // change.
        if (view.getVisibility() == visibility) {
            return;
        }
        view.setVisibility(visibility);
        if (visibility == View.GONE) {
            if (view.getHeight() == 1) {
                // Already collapsed to a height of one pixel
                return;
            }
            // The height is 1 rather than 0, matching the one-pixel check above.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 1);
            view.setLayoutParams(params);

        } else if (visibility == View.VISIBLE) {
            // With no size stored, the current params, such as the one-pixel ones, are kept, and
            // only a layout pass is requested.
            if (imageWidth != -1 && imageHeight != -1) {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(imageWidth, imageHeight);
                view.setLayoutParams(params);
            }
            view.requestLayout();
        }
    }

}
