package com.letv.xiaoxiaoban.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * ListView that asks for a refresh when pulled down at its top and for the next page when
 * scrolled to its end. onRefreshComplete / onLoadComplete end those states; setResultSize tells
 * how many rows the last page brought (fewer than a page means there is no more).
 */
public class AutoListView extends ListView implements AbsListView.OnScrollListener {

	public interface OnRefreshListener {
		void onRefresh();
	}

	public interface OnLoadListener {
		void onLoad();
	}

	private static final int PAGE_SIZE = 10;

	private OnRefreshListener onRefreshListener;
	private OnLoadListener onLoadListener;
	private boolean refreshing;
	private boolean loading;
	private boolean loadFull;
	private float downY = -1;
	private final int triggerDistance;

	public AutoListView(Context context) {
		this(context, null);
	}

	public AutoListView(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.listViewStyle);
	}

	public AutoListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		triggerDistance = Math.max(ViewConfiguration.get(context).getScaledTouchSlop(),
				(int) (50 * context.getResources().getDisplayMetrics().density));
		super.setOnScrollListener(this);
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		this.onRefreshListener = listener;
	}

	public void setOnLoadListener(OnLoadListener listener) {
		this.onLoadListener = listener;
	}

	public void onRefreshComplete() {
		refreshing = false;
	}

	public void onLoadComplete() {
		loading = false;
	}

	public void setResultSize(int resultSize) {
		loadFull = resultSize < PAGE_SIZE;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// only a pull that starts with the first row at the top counts
			downY = canScrollVertically(-1) ? -1 : ev.getY();
			break;
		case MotionEvent.ACTION_UP:
			if (downY >= 0 && ev.getY() - downY >= triggerDistance && !refreshing && onRefreshListener != null) {
				refreshing = true;
				onRefreshListener.onRefresh();
			}
			downY = -1;
			break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_IDLE && !loading && !loadFull && onLoadListener != null
				&& getCount() > 0 && getLastVisiblePosition() == getCount() - 1) {
			loading = true;
			onLoadListener.onLoad();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
