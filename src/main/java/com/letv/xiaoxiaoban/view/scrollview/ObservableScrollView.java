/*
 * Forwards each scroll change to an optional OnScrollChangedCallback after ScrollView has handled
 * it.
 */
package com.letv.xiaoxiaoban.view.scrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports every scroll position to its callback.
 */
public class ObservableScrollView extends ScrollView {
	private OnScrollChangedCallback onScrollChangedCallback;

	public ObservableScrollView(Context context) {
		super(context);
	}

	public ObservableScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setOnScrollChangedCallback(OnScrollChangedCallback callback) {
		this.onScrollChangedCallback = callback;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (onScrollChangedCallback != null) {
			// Only the new horizontal and vertical positions are passed on; the old ones are
			// dropped. Without a callback, scrolling works as usual.
			onScrollChangedCallback.onScroll(l, t);
		}
	}
}
