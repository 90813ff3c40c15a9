/*
 * Draws one bar per score record, with height set by the record's test plus action score relative
 * to the largest total, the total above the bar and the title below. onMeasure makes the view 60
 * dp wide per record, so a sideways-scrolling parent can show them all. initValues swaps the list
 * and requests a new layout and drawing.
 */
package com.letv.xiaoxiaoban.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.letv.xiaoxiaoban.model.Recentlty_scores;

import java.util.ArrayList;

/**
 * Bar chart of the recent growth test scores (test + action score), one bar per test, with its
 * title underneath. It is as wide as its bars, so it scrolls in a HorizontalScrollView.
 */
public class HistogramView extends View {
	private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float density;
	/**
	 * Never null: initValues replaces a null list with an empty one.
	 */
	private ArrayList<Recentlty_scores> scores = new ArrayList<Recentlty_scores>();

	public HistogramView(Context context) {
		super(context);
		density = context.getResources().getDisplayMetrics().density;
		barPaint.setColor(0xFFFF8A00);
		textPaint.setColor(0xFF666666);
		textPaint.setTextSize(12 * density);
		textPaint.setTextAlign(Paint.Align.CENTER);
	}

	public void initValues(ArrayList<Recentlty_scores> values) {
		scores = values != null ? values : new ArrayList<Recentlty_scores>();
		requestLayout();
		invalidate();
	}

	private int total(Recentlty_scores s) {
		return s.test_score + s.action_score;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The width spec is ignored. Example: 5 records at density 2 give 600 px, and an empty
		// list keeps one slot.
		int width = (int) (Math.max(1, scores.size()) * 60 * density);
		int height = (int) (160 * density);
		setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Starting at 1 avoids dividing by zero when every total is 0.
		int max = 1;
		for (Recentlty_scores s : scores) {
			max = Math.max(max, total(s));
		}
		float slot = 60 * density;
		float bottom = getHeight() - 20 * density;
		float top = 20 * density;
		for (int i = 0; i < scores.size(); i++) {
			Recentlty_scores s = scores.get(i);
			// Each bar is half a slot wide and centred in its slot.
			float left = i * slot + slot / 4;
			// Bars grow up from 20 dp above the bottom. Example: with bottom 280 and top 40, a
			// total of 50 out of 100 reaches 160.
			float barTop = bottom - (bottom - top) * total(s) / max;
			canvas.drawRect(left, barTop, left + slot / 2, bottom, barPaint);
			canvas.drawText(String.valueOf(total(s)), left + slot / 4, barTop - 4 * density, textPaint);
			if (s.title != null) {
				canvas.drawText(s.title, left + slot / 4, getHeight() - 4 * density, textPaint);
			}
		}
	}
}
