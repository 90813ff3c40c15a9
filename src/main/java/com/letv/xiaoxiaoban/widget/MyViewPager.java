package com.letv.xiaoxiaoban.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.letv.xiaoxiaoban.view.CustomViewPager;

/**
 * ViewPager whose swiping can be switched off; pages then change only through setCurrentItem.
 */
public class MyViewPager extends CustomViewPager {

	public MyViewPager(Context context) {
		super(context);
	}

	public MyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setScanScroll(boolean enabled) {
		setPagingEnabled(enabled);
	}
}
