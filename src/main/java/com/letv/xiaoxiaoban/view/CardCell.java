/*
 * Draws one character on a card-sized view and animates each change by sliding the new character
 * up from below. setText records the old text and starts the offset startH at the baseline. Each
 * onDraw then schedules a ScrollTask, which shrinks startH by STEP and invalidates again, until
 * startH reaches zero.
 */
package com.letv.xiaoxiaoban.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.letv.xiaoxiaoban.R;
import com.letv.xiaoxiaoban.util.Tools;

public class CardCell extends View {

	static final float STEP = 5.0F;
	private String preText = "0";
	private String text = "0";
	private int imageHeight;
	private int imageWidth;
	private Paint paint;
	private float textBaseY;
	private float textX;

	public CardCell(Context context) {
		super(context);
		init();
	}

	public CardCell(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public CardCell(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		// The intrinsic size of the card drawable sets both the measured size and the text
		// placement.
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.BLACK);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(Tools.getPixelByDip(getContext(), 16));

		Drawable d = getContext().getResources().getDrawable(R.drawable.card);
		imageWidth = d.getIntrinsicWidth();
		imageHeight = d.getIntrinsicHeight();

		Paint.FontMetrics fontMetrics = paint.getFontMetrics();
		float fontTotalHeight = fontMetrics.bottom - fontMetrics.top;
		// Centers the text box vertically. For example, with imageHeight 60, a font height of 20
		// and a bottom of 4, the baseline is 60 - 20 - 4 = 36.
		float offsetY = imageHeight - (imageHeight - fontTotalHeight) / 2 - fontMetrics.bottom;
		textBaseY = offsetY;
		textX = imageWidth / 2;
	}

	float startH = 0;

	/**
	 * t must not be null; setting the same text again does nothing, so no animation restarts.
	 */
	public void setText(String t) {
		if (!t.equals(text)) {
			startH = textBaseY;
			preText = text;
			text = t;
			postInvalidate();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The view always takes the drawable's intrinsic size and ignores the parent's measure
		// specs.
		setMeasuredDimension(imageWidth, imageHeight);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
	}

	private Runnable task = new ScrollTask(this);

	@Override
	protected void onDraw(Canvas canvas) {
		if (!isInEditMode()) {
			super.onDraw(canvas);
			// The new text is drawn startH below its baseline and the previous text just above
			// startH, so as startH falls to zero both move up together.
			canvas.drawText(text, textX, textBaseY + startH, paint);
			canvas.drawText(preText, textX, startH - 1, paint);
			// A draw at startH zero still posts the task, but then the task does nothing and the
			// cycle stops.
			postDelayed(task, 50);
		}
	}

}
