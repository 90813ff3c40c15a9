/*
 * A GridView that allows a pull down when it cannot scroll further up, and a pull up when it
 * cannot scroll further down.
 */
package com.letv.xiaoxiaoban.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class PullableGridView extends GridView implements Pullable {

	public PullableGridView(Context context) {
		super(context);
	}

	public PullableGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PullableGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean canPullDown() {
		// an empty list, or the first row showing in full
		return getCount() == 0 || !canScrollVertically(-1);
	}

	@Override
	public boolean canPullUp() {
		// An empty grid allows both pulls, so a screen with no items can still refresh or load.
		return getCount() == 0 || !canScrollVertically(1);
	}
}
