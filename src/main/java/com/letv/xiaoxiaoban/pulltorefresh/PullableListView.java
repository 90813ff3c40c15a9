/*
 * A ListView that allows a pull down when it cannot scroll further up, and a pull up when it
 * cannot scroll further down.
 */
package com.letv.xiaoxiaoban.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class PullableListView extends ListView implements Pullable {

	public PullableListView(Context context) {
		super(context);
	}

	public PullableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PullableListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean canPullDown() {
		// an empty list, or the first row showing in full
		return getCount() == 0 || !canScrollVertically(-1);
	}

	@Override
	public boolean canPullUp() {
		// An empty list allows both pulls, so a screen with no rows can still refresh or load.
		return getCount() == 0 || !canScrollVertically(1);
	}
}
