/*
 * Hands every touch event to an optional listener before the support ViewPager processes it. The
 * class keeps the same simple name as the pager it extends.
 */
package com.letv.xiaoxiaoban.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Support ViewPager that also reports every touch to a CustomTouchListener (the banner uses it
 * to pause its auto-scroll).
 */
public class ViewPager extends android.support.v4.view.ViewPager {

	public interface CustomTouchListener {
		void onTouch(MotionEvent event);
	}

	private CustomTouchListener customTouchListener;

	public ViewPager(Context context) {
		super(context);
	}

	public ViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnCustomTouchListener(CustomTouchListener listener) {
		this.customTouchListener = listener;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (customTouchListener != null) {
			customTouchListener.onTouch(ev);
		}
		// dispatchTouchEvent runs before any interception, so the listener sees every event, even
		// those a page's children consume. The return value is the pager's own.
		return super.dispatchTouchEvent(ev);
	}
}
