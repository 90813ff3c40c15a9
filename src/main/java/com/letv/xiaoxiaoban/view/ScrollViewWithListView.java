/*
 * Makes a ListView measure to the height of all its rows, so the enclosing ScrollView scrolls the
 * whole list.
 */
package com.letv.xiaoxiaoban.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * ListView that sits inside a ScrollView: it measures all its rows instead of scrolling.
 */
public class ScrollViewWithListView extends ListView {

	public ScrollViewWithListView(Context context) {
		super(context);
	}

	public ScrollViewWithListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ScrollViewWithListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The largest size that fits beside the two mode bits of a MeasureSpec, combined with
		// AT_MOST, makes ListView add up the heights of every row.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}

	/**
	 * The screens bind this list with click=true; rows take item clicks, and an AdapterView
	 * refuses a click listener of its own, so that one is not set.
	 */
	@Override
	public void setOnClickListener(OnClickListener l) {
	}
}
