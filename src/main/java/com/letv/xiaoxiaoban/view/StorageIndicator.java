/*
 * Draws a full grey ring and, on top of it, a green arc whose sweep convert2Angle sets from a
 * part/total pair. Each call to convert2Angle redraws the view.
 */
package com.letv.xiaoxiaoban.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring that shows the toy's storage: the free part as an arc over a grey ring.
 */
public class StorageIndicator extends View {
	private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();
	private float angle;

	public StorageIndicator(Context context) {
		this(context, null);
	}

	public StorageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		// A 6dp stroke, shared by both paints so that the arc lies exactly over the ring.
		float stroke = 6 * context.getResources().getDisplayMetrics().density;
		ringPaint.setStyle(Paint.Style.STROKE);
		ringPaint.setStrokeWidth(stroke);
		ringPaint.setColor(0xFFDDDDDD);
		arcPaint.setStyle(Paint.Style.STROKE);
		arcPaint.setStrokeWidth(stroke);
		arcPaint.setColor(0xFF4CAF50);
	}

	/**
	 * Turns part of total into the arc's angle, e.g. 1536 of 2048 gives 270 degrees.
	 */
	public void convert2Angle(long part, long total) {
		// A total of zero or less gives an empty arc instead of a division by zero. The 360f
		// factor makes the division float, so 1 of 3 gives 120 instead of truncating to 0.
		angle = total <= 0 ? 0 : 360f * part / total;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Strokes are centred on the oval's edge, so insetting by half the stroke keeps the whole
		// stroke inside the view.
		float inset = ringPaint.getStrokeWidth() / 2;
		oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
		canvas.drawArc(oval, 0, 360, false, ringPaint);
		// -90 starts the arc at twelve o'clock, and a positive sweep runs clockwise.
		canvas.drawArc(oval, -90, angle, false, arcPaint);
	}
}
