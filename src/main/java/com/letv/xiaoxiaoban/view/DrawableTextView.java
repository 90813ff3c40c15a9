/*
 * A TextView that shifts its whole content horizontally when it has a left compound drawable, so
 * the drawable and text sit near the right edge.
 */
package com.letv.xiaoxiaoban.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

public class DrawableTextView extends TextView {

	public DrawableTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public DrawableTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DrawableTextView(Context context) {
		super(context);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		final Drawable[] compoundDrawables = getCompoundDrawables();
		if (compoundDrawables != null) {
			final Drawable drawableLeft = compoundDrawables[0];
			if (drawableLeft != null) {	
				final float textWidth = getPaint().measureText(getText().toString());
				final int drawablePadding = getCompoundDrawablePadding();
				final int drawableWidth = drawableLeft.getIntrinsicWidth();
				// For example, a view 300 wide with text 100 wide, a 24-wide drawable and 6
				// padding gives bodyWidth 130 and a shift of 300 - 130 - 20 = 150.
				final float bodyWidth = textWidth + drawableWidth + drawablePadding;
				canvas.translate(getWidth() - bodyWidth - 20, 0);
			}
		}
		super.onDraw(canvas);
	}

}
