/*
 * View that draws a six-axis score chart. updateScore clamps six values into 0..1 and redraws.
 * onDraw strokes the full hexagon, then fills a second hexagon whose corners are pulled toward the
 * centre by each score.
 */
package com.letv.xiaoxiaoban.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Hexagon chart of six growth scores (each 0..1): a grey outline and a filled shape whose
 * corners sit at each score's share of the radius.
 */
public class HexagonProgress extends View {
	private final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float[] scores = new float[6];

	public HexagonProgress(Context context) {
		this(context, null);
	}

	public HexagonProgress(Context context, AttributeSet attrs) {
		super(context, attrs);
		outlinePaint.setStyle(Paint.Style.STROKE);
		outlinePaint.setColor(0xFFBBBBBB);
		outlinePaint.setStrokeWidth(2);
		fillPaint.setColor(0x99FF8A00);
	}

	public void updateScore(float cognition, float fineMotion, float social, float selfCaring,
			float muscle, float language) {
		float[] values = { cognition, fineMotion, social, selfCaring, muscle, language };
		for (int i = 0; i < 6; i++) {
			// NaN becomes 0 and values are clamped, so 1.4 draws as 1 and -0.2 as 0, which keeps
			// the fill inside the outline.
			scores[i] = Float.isNaN(values[i]) ? 0 : Math.max(0, Math.min(1, values[i]));
		}
		invalidate();
	}

	private Path hexagon(float[] share) {
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		// Nine tenths of the smaller half-side leaves room for the stroke; a 200x300 view gives a
		// radius of 90.
		float radius = Math.min(cx, cy) * 0.9f;
		Path path = new Path();
		for (int i = 0; i < 6; i++) {
			// Angles start at -90 degrees, straight up, and go clockwise on screen because y grows
			// downward. Corner 0 is cognition at the top, followed by fine motion, social,
			// self-caring, muscle and language.
			double a = Math.toRadians(-90 + 60 * i);
			// Example: radius 90 and share 0.5 at i 0 give x = cx and y = cy - 45.
			float x = cx + (float) (Math.cos(a) * radius * share[i]);
			float y = cy + (float) (Math.sin(a) * radius * share[i]);
			if (i == 0) {
				path.moveTo(x, y);
			} else {
				path.lineTo(x, y);
			}
		}
		path.close();
		return path;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawPath(hexagon(new float[] { 1, 1, 1, 1, 1, 1 }), outlinePaint);
		canvas.drawPath(hexagon(scores), fillPaint);
	}
}
