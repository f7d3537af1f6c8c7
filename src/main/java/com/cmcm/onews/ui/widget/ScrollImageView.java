/*
 * Horizontally scrolling strip image. setDrawable renders a drawable into a bitmap scaled to a
 * fixed height. onDraw shifts it left by scrollOffset, drawing a second copy or repeated tiles so
 * the view width stays covered. The bitmap is recycled on detach and rebuilt from the stored
 * drawable id and height on attach.
 */
package com.cmcm.onews.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.cmcm.onews.sdk.OnewsManager;
import com.cmcm.onews.sdk.SdkLog;
import com.cmcm.onews.util.DensityUtils2;

public class ScrollImageView extends View {
	public static final float smallSize;
	public static final float mediumSize;
	public static final float largeSize;

    static {
        // Computed once at class load from the SDK context, so that context must be available
        // before this class is first touched. Each value is a dp length in pixels divided by 1000.
        smallSize = ((float) DensityUtils2.dipToPixels(OnewsManager.INSTAMCE.getContext(), 5.0f) / ((float) 1000));
        mediumSize = ((float) DensityUtils2.dipToPixels(OnewsManager.INSTAMCE.getContext(), 11.0f) / ((float) 1000));
        largeSize = ((float) DensityUtils2.dipToPixels(OnewsManager.INSTAMCE.getContext(), 19.0f) / ((float) 1000));
    }

	private Bitmap bitmap;
	private int bitmapWidth;
	private int bitmapHeight;
	private float scrollOffset;
	private ValueAnimator scrollAnimator;
	private Paint paint;
	private int drawableId;
	private float heightDp;
	
	public ScrollImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 设置需要显示的图片资源
	 * @param drawableId 图片的ID
	 * @param heightDp 图片的高度
	 */
	public void setDrawable(int drawableId, float heightDp){
        this.drawableId = drawableId;
        this.heightDp = heightDp;

		Drawable drawable = getResources().getDrawable(drawableId);
		// bitmapHeight must be set before drawableToBitmap, which reads it to compute the scale.
		bitmapHeight = DensityUtils2.dipToPixels(getContext(), heightDp);
		
		bitmap = drawableToBitmap(drawable);
		// bitmapWidth is the scaled width, which onDraw compares against the view width.
		bitmapWidth = bitmap.getWidth();
		paint = new Paint();
        SdkLog.logWithTag(ScrollImageView.class.getSimpleName(), drawableId + " init mBitmap " + ((bitmap != null) && !bitmap.isRecycled()));
	}

	private Bitmap drawableToBitmap(Drawable drawable) {
	    int width = drawable.getIntrinsicWidth();
	    int height = drawable.getIntrinsicHeight();
	    
	    // For example, intrinsic size 100x40 with bitmapHeight 80 gives scale 2.0 and a 200x80
	    // bitmap.
	    float scale = (float)bitmapHeight / height;
	    
	    // ARGB_4444 stores 2 bytes per pixel, so a 200x80 bitmap uses 32,000 bytes.
	    Bitmap bitmap = Bitmap.createBitmap((int)(width * scale), bitmapHeight, Bitmap.Config.ARGB_4444);
	    Canvas canvas = new Canvas(bitmap);

	    Matrix matrix = new Matrix();
	    matrix.setScale(scale, scale);
	    canvas.setMatrix(matrix);

	    // Bounds use the intrinsic size; the canvas matrix then scales the drawing to fill the
	    // bitmap.
	    drawable.setBounds(0, 0, width, height);
	    drawable.draw(canvas);
	    
	    return bitmap;
	}

	@Override
	protected void onDraw(Canvas canvas) {
	    // Skips drawing between detach, which recycles the bitmap, and the rebuild on attach.
	    if(bitmap == null || bitmap.isRecycled())
	        return;
		int measuredWidth = getWidth();
		if(bitmapWidth >= measuredWidth){
			if(scrollOffset != 0){
				// While the offset stays within the bitmap's hidden tail, one copy still covers
				// the whole view.
				if(scrollOffset < bitmapWidth - measuredWidth){
					canvas.drawBitmap(bitmap, -scrollOffset, 0, paint);
				}else{
					canvas.drawBitmap(bitmap, -scrollOffset, 0, paint);
					// The second copy starts where the first ends: x = bitmapWidth - scrollOffset.
					// For example, bitmap 500, view 300 and offset 250 give a first copy spanning
					// -250 to 250 and a second starting at 250.
					float x = (measuredWidth - (scrollOffset - (bitmapWidth - measuredWidth)));
					canvas.drawBitmap(bitmap, x, 0, paint);
				}
			}else{
				canvas.drawBitmap(bitmap, scrollOffset, 0, paint);
			}
		}else{
			// number of tiles needed to cover the view width
			int repeat = measuredWidth % bitmapWidth == 0 ? measuredWidth / bitmapWidth + 1 : measuredWidth / bitmapWidth + 2;
			// For example, view 250px and bitmap 100px gives 2+2 = 4 tiles; view 300px divides
			// exactly and gives 3+1 = 4. The extra tile fills the right edge once tiles shift left
			// by scrollOffset.
			for (int i = 0; i < repeat; i++) {
				canvas.drawBitmap(bitmap, i * bitmapWidth - scrollOffset, 0, paint);
			}
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Stops any running scroll animation before the bitmap is released.
		cancelScroll();
		if(bitmap != null && !bitmap.isRecycled()){
	        SdkLog.logWithTag(ScrollImageView.class.getSimpleName(), drawableId + "  onDetachedFromWindow recycled");

	        bitmap.recycle();
			// Nulling the field makes onAttachedToWindow rebuild the bitmap when the view returns.
			bitmap = null;
		}
	}

	public void cancelScroll(){
		// A null animator means no scroll was started, so the call does nothing.
		if(scrollAnimator != null){
			scrollAnimator.cancel();
		}
	}

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The rebuild reuses the stored drawableId and heightDp, so setDrawable must have been
        // called once before the view is attached.
        if(bitmap == null || bitmap.isRecycled()){
	        SdkLog.logWithTag(ScrollImageView.class.getSimpleName(), drawableId + "  onAttachedToWindow init");
	        setDrawable(drawableId, heightDp);
        }
    }
}
