/*
 * Paints a translucent dark mask over the view, leaving a square hole in the middle outlined in
 * green. drawViewfinder only requests a repaint.
 */
package com.letv.xiaoxiaoban.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Overlay on the scan preview: dims everything but a centred square frame.
 */
public class ViewfinderView extends View {
	private final Paint maskPaint = new Paint();
	private final Paint framePaint = new Paint();

	public ViewfinderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		maskPaint.setColor(0x60000000);
		framePaint.setColor(0xFF00FF00);
		framePaint.setStyle(Paint.Style.STROKE);
		framePaint.setStrokeWidth(4);
	}

	public void drawViewfinder() {
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int w = getWidth();
		int h = getHeight();
		// Example: a 1080x1920 view gives side 648, left 216 and top 636.
		int side = Math.min(w, h) * 3 / 5;
		int left = (w - side) / 2;
		int top = (h - side) / 2;
		// Four strips (top, left, right, bottom) cover everything outside the square without
		// overlapping, so the mask's alpha applies exactly once everywhere.
		canvas.drawRect(0, 0, w, top, maskPaint);
		canvas.drawRect(0, top, left, top + side, maskPaint);
		canvas.drawRect(left + side, top, w, top + side, maskPaint);
		canvas.drawRect(0, top + side, w, h, maskPaint);
		canvas.drawRect(left, top, left + side, top + side, framePaint);
	}
}
