/*
 * Extends ViewPager so that paging can be switched off. When it is off, rightward drags are
 * swallowed and other touch events still reach the pager.
 */
package com.letv.xiaoxiaoban.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CanotSlidingViewpager extends ViewPager {
	private boolean isCanScroll = true; // 是否可滑动
	private float beforeX;

	public CanotSlidingViewpager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CanotSlidingViewpager(Context context) {
		super(context);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// When scrolling is disabled, a move whose x is greater than the last recorded x returns
		// true without calling super, so the pager never sees it. Leftward moves pass through and
		// update beforeX for the next comparison.
		if (isCanScroll) {
			return super.dispatchTouchEvent(ev);
		} else {
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				beforeX = ev.getX();
				break;
			case MotionEvent.ACTION_MOVE:
				float x2 = ev.getX();
				if (x2 - beforeX > 0)
					return true;
				beforeX = ev.getX();
				break;
			case MotionEvent.ACTION_UP:
				break;
			}
			return super.dispatchTouchEvent(ev);

		}
	}

	public boolean isScrollble() {
		return isCanScroll;
	}

	public void setScrollble(boolean isCanScroll) {
		this.isCanScroll = isCanScroll;
	}

}
