/*
 * Scroll position bar. The owner passes the offset and the largest offset to onScrollChanged,
 * which stores the clamped fraction and redraws. onDraw paints a full-width track and a thumb one
 * third as wide, slid along by that fraction.
 */
package com.letv.xiaoxiaoban.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Thin scroll bar under a horizontal list: a grey track with a thumb a third as wide, placed by
 * the scroll position.
 */
public class HorizontalIndicator extends View {
	private final Paint trackPaint = new Paint();
	private final Paint thumbPaint = new Paint();
	private float fraction;

	public HorizontalIndicator(Context context) {
		this(context, null);
	}

	public HorizontalIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		trackPaint.setColor(0xFFDDDDDD);
		thumbPaint.setColor(0xFFFF8A00);
	}

	/**
	 * x is the scroll offset, range the largest offset.
	 */
	public void onScrollChanged(int x, int range) {
		// A zero or negative range means there is nothing to scroll, so the thumb sits at the
		// left.
		fraction = range <= 0 ? 0 : Math.max(0f, Math.min(1f, x / (float) range));
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int w = getWidth();
		int h = getHeight();
		canvas.drawRect(0, 0, w, h, trackPaint);
		float thumb = w / 3f;
		// The thumb travels over the width minus its own width: at width 300 and fraction 0.5 it
		// spans 100 to 200.
		float left = (w - thumb) * fraction;
		canvas.drawRect(left, 0, left + thumb, h, thumbPaint);
	}
}
