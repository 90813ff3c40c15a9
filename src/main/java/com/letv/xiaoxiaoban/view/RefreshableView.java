/*
 * Takes a downward drag that starts while the content cannot scroll further up, and shows a header
 * strip with a prompt as the finger moves. On release past the trigger distance it enters the
 * refreshing state and calls the listener. onInterceptTouchEvent decides when to take the gesture
 * from the child. From then on, onTouchEvent tracks it against the downY recorded at ACTION_DOWN.
 * While refreshing, no new pull starts until finishRefresh hides the header, so the listener's
 * owner must call it when done.
 */
package com.letv.xiaoxiaoban.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Wraps a scrolling view (its first child); pulling down while that view is at its top calls
 * the listener's onRefresh, and finishRefresh ends the refresh.
 */
public class RefreshableView extends FrameLayout {

	public interface RefreshListener {
		void onRefresh(RefreshableView view);
	}

	private RefreshListener refreshListener;
	private boolean refreshEnabled = true;
	private boolean refreshing;
	private boolean pulling;
	private float downY;
	/**
	 * How far a finger must move down before the drag counts as a pull, so the small jitter of a
	 * tap stays with the child.
	 */
	private final int touchSlop;
	/**
	 * 50dp in pixels, e.g. 100 px at density 2. It is both the header's height and the pull needed
	 * to trigger a refresh.
	 */
	private final int triggerDistance;
	private final TextView headView;

	public RefreshableView(Context context) {
		this(context, null);
	}

	public RefreshableView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RefreshableView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		triggerDistance = (int) (50 * context.getResources().getDisplayMetrics().density);
		headView = new TextView(context);
		headView.setGravity(Gravity.CENTER);
		headView.setTextColor(Color.DKGRAY);
		headView.setBackgroundColor(0xFFEEEEEE);
		headView.setVisibility(View.GONE);
		addView(headView, new LayoutParams(LayoutParams.MATCH_PARENT, triggerDistance, Gravity.TOP));
	}

	/**
	 * The id tells several refreshable views apart; the screens use one each.
	 */
	public void setRefreshListener(RefreshListener listener, int id) {
		this.refreshListener = listener;
	}

	public void setRefreshEnabled(boolean enabled) {
		this.refreshEnabled = enabled;
	}

	public void finishRefresh() {
		refreshing = false;
		headView.setVisibility(View.GONE);
	}

	private boolean contentAtTop() {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child != headView) {
				// The first child other than the header counts as the content, and
				// canScrollVertically(-1) being false means it is at its top. The header is
				// skipped by identity because bringToFront moves it to the end of the child list.
				return !child.canScrollVertically(-1);
			}
		}
		return true;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (!refreshEnabled || refreshing) {
			return false;
		}
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downY = ev.getY();
			pulling = false;
		} else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
			// Intercepting only a downward move beyond the slop while the content is at its top
			// leaves upward scrolls and taps to the child. Once this returns true, later events go
			// to onTouchEvent.
			pulling = ev.getY() - downY > touchSlop && contentAtTop();
			return pulling;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!refreshEnabled || refreshing) {
			return false;
		}
		// Measured from downY as set at ACTION_DOWN; the DOWN case resets downY and does not use
		// dy.
		float dy = ev.getY() - downY;
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			pulling = false;
			// Consuming DOWN when no child took it keeps the rest of the gesture coming here.
			return true;
		case MotionEvent.ACTION_MOVE:
			if (!pulling) {
				pulling = dy > touchSlop && contentAtTop();
			}
			if (pulling) {
				headView.setText(dy >= triggerDistance ? "释放立即刷新" : "下拉刷新");
				headView.setVisibility(View.VISIBLE);
				// FrameLayout draws later children on top, so this keeps the header over the
				// content.
				headView.bringToFront();
			}
			return true;
		case MotionEvent.ACTION_UP:
			// Example: with triggerDistance 100, releasing at dy 120 starts a refresh, and
			// releasing at dy 80 only hides the header.
			if (pulling && dy >= triggerDistance) {
				refreshing = true;
				headView.setText("正在刷新...");
				if (refreshListener != null) {
					refreshListener.onRefresh(this);
				}
			} else {
				headView.setVisibility(View.GONE);
			}
			pulling = false;
			return true;
		case MotionEvent.ACTION_CANCEL:
			pulling = false;
			headView.setVisibility(View.GONE);
			return true;
		}
		return true;
	}
}
