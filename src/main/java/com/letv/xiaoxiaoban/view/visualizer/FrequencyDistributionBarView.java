package com.letv.xiaoxiaoban.view.visualizer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

/**
 * Small bar visualizer showing that the toy plays: while playing the bars jump, otherwise they
 * rest low.
 */
public class FrequencyDistributionBarView extends View {
	private static final int BARS = 4;
	private static final int FRAME = 150;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Random random = new Random();
	private final float[] levels = new float[BARS];
	private boolean playing;

	private final Runnable frame = new Runnable() {
		@Override
		public void run() {
			if (playing) {
				for (int i = 0; i < BARS; i++) {
					levels[i] = 0.2f + random.nextFloat() * 0.8f;
				}
				invalidate();
				postDelayed(this, FRAME);
			}
		}
	};

	public FrequencyDistributionBarView(Context context) {
		this(context, null);
	}

	public FrequencyDistributionBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(0xFFFFFFFF);
		rest();
	}

	private void rest() {
		for (int i = 0; i < BARS; i++) {
			levels[i] = 0.2f;
		}
	}

	public void setPlaying(boolean playing) {
		if (this.playing == playing) {
			return;
		}
		this.playing = playing;
		removeCallbacks(frame);
		if (playing) {
			post(frame);
		} else {
			rest();
			invalidate();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		removeCallbacks(frame);
		super.onDetachedFromWindow();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (playing) {
			post(frame);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float slot = getWidth() / (float) BARS;
		int h = getHeight();
		for (int i = 0; i < BARS; i++) {
			float left = i * slot + slot / 4;
			canvas.drawRect(left, h - h * levels[i], left + slot / 2, h, paint);
		}
	}
}
