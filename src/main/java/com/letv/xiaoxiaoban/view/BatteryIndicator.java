/*
 * Draws a battery bitmap and, when not charging, paints a white fill rectangle whose left edge is
 * the pointer field; when charging it draws only the second bitmap. updateBattery and
 * setChargeState post their change to the view's Handler after 100 ms, then invalidate so onDraw
 * picks it up. The gaps and the default size are scaled once by the pixel ratio in the
 * constructor. Once posted, the pointer Runnable reposts itself every 30 ms, moving pointer back
 * and forth.
 */
package com.letv.xiaoxiaoban.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.letv.xiaoxiaoban.R;
import com.letv.xiaoxiaoban.util.Tools;

public class BatteryIndicator extends View {
		private final int indicatorColor = Color.argb(0xff,255,255,255);
		private final Paint mPaint;
		private final Bitmap mFullBatteryBmp;
		private final Bitmap mBatteryChargingBmp;
		/**
		 * These stay 0 if decoding fails, and the fill rectangle is then sized from the gaps
		 * alone.
		 */
		int BITMAP_W = 0, BITMAP_H = 0;
		/**
		 * Left x of the fill rectangle in bitmap pixels; a larger pointer leaves a narrower fill.
		 */
		float pointer = 0;
		final Handler mHandler = new Handler();
		Runnable updatePointerRunnable; 
		boolean forward = true;
		/**
		 * Given in unscaled units and multiplied by ratio in the constructor: with ratio 2,
		 * VERTICAL_GAP becomes 36.
		 */
		private float VERTICAL_GAP = 18, HORIZONTAL_GAP = 20,BATTERY_TIP_WIDTH = 5;
		/**
		 * Caps pointer at 60% of the bitmap width.
		 */
		private final float FACTOR = 0.6f;
		private float ratio = 1;
		protected int WIDTH,HEIGHT;
		public BatteryIndicator(Context c) {
			this(c, null);
		}

		public BatteryIndicator(Context context, AttributeSet attrs) {
			this(context, attrs, 0);
		}

		public BatteryIndicator(Context context, AttributeSet attrs, int defStyle) {
			super(context, attrs, defStyle);
			ratio = Tools.getPixelRatio(context);
			VERTICAL_GAP*=ratio;
			HORIZONTAL_GAP*=ratio;
			BATTERY_TIP_WIDTH*=ratio;
			mPaint = new Paint();
			mFullBatteryBmp = BitmapFactory.decodeResource(getResources(), R.drawable.battery_empty);
			mBatteryChargingBmp = BitmapFactory.decodeResource(getResources(), R.drawable.battery_full);			
			mPaint.setAntiAlias(true);
			mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
			mPaint.setColor(indicatorColor);
			if (mFullBatteryBmp != null) {
				BITMAP_W = mFullBatteryBmp.getWidth();
				// Pointer starts at the bitmap width, which puts the fill's left edge past its
				// right edge.
				pointer = BITMAP_W;
				BITMAP_H = mFullBatteryBmp.getHeight();
			}
			// moves the pointer back and forth across the bitmap width
			updatePointerRunnable = new Runnable() {
				@Override
				public void run() {
					try {						
						if(forward){
							pointer+=1;
							// Forward stops once pointer reaches BITMAP_W+1, backward once it
							// reaches -1, so it sweeps a little past both ends.
							if(pointer>0+BITMAP_W)
								forward = false;
						}else{
							pointer-=1;
							if(pointer<0)
								forward = true;
						}
						invalidate();						
					} finally {
						// The finally reposts even if the step throws, so the loop keeps its 30 ms
						// rhythm.
						mHandler.postDelayed(updatePointerRunnable, 30);
					}
				}
			};
			if (isInEditMode()) {
			}
		}
		
		@Override
		protected void onSizeChanged(int w, int h, int oldw, int oldh) {
			WIDTH = w;
			HEIGHT = h;
		}
		
		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			// Default is 70x60 scaled by ratio; ratio 2 gives 140x120.
			int defaultWidth = (int)(70*ratio);
			int defaultHeight = (int)(60*ratio);

			int wMode = MeasureSpec.getMode(widthMeasureSpec);
			int wSize = MeasureSpec.getSize(widthMeasureSpec);
			int hMode = MeasureSpec.getMode(heightMeasureSpec);
			int hSize = MeasureSpec.getSize(heightMeasureSpec);

			// EXACTLY keeps the given size, AT_MOST caps the default by the limit (140 against 100
			// gives 100), and UNSPECIFIED takes the default.
			if (wMode == MeasureSpec.EXACTLY) {
				// do nothing
			} else if (wMode == MeasureSpec.AT_MOST) {
				wSize = Math.min(defaultWidth, wSize);
			} else {
				wSize = defaultWidth;
			}

			if (hMode == MeasureSpec.EXACTLY) {
				// do nothing
			} else if (hMode == MeasureSpec.AT_MOST) {
				hSize = Math.min(defaultHeight, hSize);
			} else {
				hSize = defaultHeight;
			}

			setMeasuredDimension(wSize, hSize);
		}
		
		public void updateBattery(float percentage){
			if(percentage>1){
				percentage = 1;
			}else if(percentage<0){
				percentage = 0;
			}
			// Input is clamped to 0..1 first: 0.5 gives target 0.3, and with a 100 px bitmap
			// pointer becomes 30.
			final float target = percentage*FACTOR;
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					// Runs on the Handler's looper thread, the one that built the view, so the
					// field write and the redraw happen there.
					pointer = BITMAP_W*target;
					invalidate();
				}
			}, 100);
			
			
		}
		boolean charging = false;
		public void setChargeState(boolean charging){
			this.charging = charging;
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					invalidate();
				}
			}, 100);
		}
		
		@Override
		protected void onDraw(Canvas canvas) {
			if (!charging) {
				// not charging: battery with level overlay
				if (mFullBatteryBmp != null){
					canvas.drawBitmap(mFullBatteryBmp, 0, 0, null);
				}
				
				// With ratio 1 and a 100 px wide bitmap, the right edge is 100-10-5 = 85 and the
				// top is 9; this draws even when the bitmap is null.
				canvas.drawRect(pointer + HORIZONTAL_GAP/2, VERTICAL_GAP/2, BITMAP_W - HORIZONTAL_GAP/2-BATTERY_TIP_WIDTH, BITMAP_H - VERTICAL_GAP/2, mPaint);
			} else {
				// charging battery
				if (mBatteryChargingBmp != null)
					canvas.drawBitmap(mBatteryChargingBmp, 0, 0, null);
			}
		}
	}
