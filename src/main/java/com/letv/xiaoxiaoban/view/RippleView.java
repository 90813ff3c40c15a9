/*
 * Watches every touch on the layout, including those its children consume, records the down
 * position and treats each up as a click. A click starts a circle that grows from that position
 * over DURATION ms. A Runnable posted every FRAME ms advances the circle and redraws the layout.
 * elapsed is the shared clock, with -1 meaning idle; once it reaches DURATION, the circle is
 * cleared and the completion listener runs.
 */
package com.letv.xiaoxiaoban.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * Layout that shows a short ripple when clicked and calls its listener once the ripple ends.
 * Its children still get their own touches.
 */
public class RippleView extends RelativeLayout {

	public interface OnRippleCompleteListener {
		void onComplete(RippleView rippleView);
	}

	private static final int DURATION = 200;
	private static final int FRAME = 20;

	private OnRippleCompleteListener onCompleteListener;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float touchX = -1;
	private float touchY = -1;
	private int elapsed = -1;

	private final Runnable frame = new Runnable() {
		@Override
		public void run() {
			elapsed += FRAME;
			invalidate();
			// With 200 and 20, the ripple lasts ten frames.
			if (elapsed < DURATION) {
				postDelayed(this, FRAME);
			} else {
				elapsed = -1;
				invalidate();
				if (onCompleteListener != null) {
					onCompleteListener.onComplete(RippleView.this);
				}
			}
		}
	};

	public RippleView(Context context) {
		this(context, null);
	}

	public RippleView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RippleView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// ViewGroups skip their own drawing by default; without this call, the draw override below
		// would never paint the circle.
		setWillNotDraw(false);
		setClickable(true);
		paint.setColor(0x40FFFFFF);
	}

	public void setOnRippleCompleteListener(OnRippleCompleteListener listener) {
		this.onCompleteListener = listener;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// watch the touches meant for the children too
		track(event);
		// Returning false never takes the gesture from a child, so children keep their own clicks.
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		track(event);
		return true;
	}

	private void track(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			touchX = event.getX();
			touchY = event.getY();
		} else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
			performClick();
		}
	}

	@Override
	public boolean performClick() {
		super.performClick();
		// one ripple at a time, none while disabled
		if (isEnabled() && elapsed < 0) {
			elapsed = 0;
			post(frame);
		}
		return true;
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		if (elapsed >= 0) {
			// Falls back to the centre when no touch was recorded, e.g. after a programmatic
			// performClick.
			float x = touchX >= 0 ? touchX : getWidth() / 2f;
			float y = touchY >= 0 ? touchY : getHeight() / 2f;
			// Example: a 300x100 layout halfway through (elapsed 100) gets a radius of 150.
			float radius = Math.max(getWidth(), getHeight()) * elapsed / (float) DURATION;
			canvas.drawCircle(x, y, radius, paint);
		}
	}
}
