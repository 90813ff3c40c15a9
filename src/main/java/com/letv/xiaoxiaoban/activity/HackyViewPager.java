/*
 * A ViewPager that catches IllegalArgumentException and ArrayIndexOutOfBoundsException from the
 * parent's touch interception and logs them.
 */
package com.letv.xiaoxiaoban.activity;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

public class HackyViewPager extends ViewPager {

	public HackyViewPager(Context context) {
		super(context);
	}

	public HackyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 忽略父类拦截触摸事件时抛出的异常
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		boolean v = false;
		try{
			v = super.onInterceptTouchEvent(event);
		} catch(IllegalArgumentException e) {
			Log.e("HackyViewPager", "hacky viewpager error1");
		} catch(ArrayIndexOutOfBoundsException e) {
			Log.e("HackyViewPager", "hacky viewpager error2");
		}
		// When either exception is caught, v stays false, so the pager does not intercept that
		// event.
		return v;
	}
}
