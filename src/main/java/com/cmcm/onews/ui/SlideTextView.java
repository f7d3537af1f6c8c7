/*
 * A TextView whose text paint carries a horizontal white gradient, translucent at both ends and
 * opaque in the middle, spanning one view width to the left of the view.
 */
package com.cmcm.onews.ui;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.TextView;

public class SlideTextView extends TextView {

	private int viewWidth = 0;
	private LinearGradient gradient;
	private Paint paint;
	private Matrix gradientMatrix;
	private int unusedOffset = 0;

	private ThrottledAction invalidateThrottle = new TextInvalidateTimer(this, 16);
	
	public SlideTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public SlideTextView(Context context) {
		this(context, null);
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		// The shader is rebuilt only when the width changes to a new positive value. Because the
		// gradient ends at x 0 and clamps, text inside the view at rest takes the 0x33FFFFFF end
		// colour.
		if(viewWidth != w && w > 0) {
			
			viewWidth = w;
			
			paint = getPaint();
			
			gradient = new LinearGradient(-viewWidth, 0,
										   0, 0,
										   new int[] { 0x33FFFFFF, 0xFFFFFFFF, 0x33FFFFFF },
										   new float[] { 0, 0.5f, 1 },
										   Shader.TileMode.CLAMP);
			
			paint.setShader(gradient);
			
			gradientMatrix = new Matrix();
		}
	}
}
