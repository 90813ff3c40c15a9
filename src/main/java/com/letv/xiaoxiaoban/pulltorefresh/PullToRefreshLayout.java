/*
 * Decides whether the content scrolls or the layout takes the gesture. onInterceptTouchEvent
 * watches each drag, and once the drag passes the touch slop in a direction the Pullable allows,
 * it takes the rest of the gesture for onTouchEvent. onTouchEvent updates a hint strip while the
 * finger moves. On release past triggerDistance it switches to REFRESHING or LOADING and calls the
 * listener. Outside INIT no pull can start, so the screen must call refreshFinish or
 * loadmoreFinish to allow the next one.
 */
package com.letv.xiaoxiaoban.pulltorefresh;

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
 * Wraps a Pullable content view (its first child). Pulling down at the top calls onRefresh,
 * pulling up at the bottom calls onLoadMore; refreshFinish / loadmoreFinish end that state.
 * A text strip at the top or bottom shows the state.
 */
public class PullToRefreshLayout extends FrameLayout {

	/** Finish results the screens pass: done with more to come, and everything loaded. */
	public static final int SUCCEED = 0;
	/**
	 * finish tests only for NO_MORE, so any other value, SUCCEED included, clears the no-more
	 * flag.
	 */
	public static final int NO_MORE = 7;

	private static final int INIT = 0;
	private static final int REFRESHING = 1;
	private static final int LOADING = 2;

	public interface OnRefreshListener {
		void onRefresh(PullToRefreshLayout pullToRefreshLayout);

		void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
	}

	private OnRefreshListener listener;
	private int state = INIT;
	/**
	 * Set by a NO_MORE finish. It blocks pulling up but never pulling down.
	 */
	private boolean noMore;
	private float downY;
	private int pullDirection; // 1 down, -1 up, 0 none
	private final int touchSlop;
	private final int triggerDistance;
	private TextView headView;
	private TextView footView;

	public PullToRefreshLayout(Context context) {
		this(context, null);
	}

	public PullToRefreshLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		// 50 dp in pixels, for example 150 px at density 3. The same value is both the release
		// threshold and the height of each strip.
		triggerDistance = (int) (50 * context.getResources().getDisplayMetrics().density);
		headView = makeStrip(Gravity.TOP);
		footView = makeStrip(Gravity.BOTTOM);
	}

	private TextView makeStrip(int gravity) {
		TextView strip = new TextView(getContext());
		strip.setGravity(Gravity.CENTER);
		strip.setTextColor(Color.DKGRAY);
		strip.setBackgroundColor(0xFFEEEEEE);
		strip.setVisibility(View.GONE);
		// The strips take child indices 0 and 1 before any inflated child is added, which is why
		// getPullable scans all children instead of taking the first one.
		addView(strip, new LayoutParams(LayoutParams.MATCH_PARENT, triggerDistance, gravity));
		return strip;
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		this.listener = listener;
	}

	/**
	 * Returns null when no child implements Pullable, which turns off pulling in both directions.
	 */
	private Pullable getPullable() {
		for (int i = 0; i < getChildCount(); i++) {
			if (getChildAt(i) instanceof Pullable) {
				return (Pullable) getChildAt(i);
			}
		}
		return null;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// While refreshing or loading, the content keeps every touch.
		if (state != INIT) {
			return false;
		}
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			pullDirection = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			pullDirection = pullDirectionFor(ev.getY() - downY);
			// Returning true takes over the gesture: the content receives ACTION_CANCEL and later
			// events go to onTouchEvent.
			return pullDirection != 0;
		}
		return false;
	}

	// 1 when a pull down may start, -1 for a pull up, else 0
	private int pullDirectionFor(float dy) {
		Pullable pullable = getPullable();
		if (pullable == null) {
			return 0;
		}
		// A drag must pass touchSlop first. For example, with a slop of 8, a 5 px move down stays
		// with the content.
		if (dy > touchSlop && pullable.canPullDown()) {
			return 1;
		}
		if (dy < -touchSlop && !noMore && pullable.canPullUp()) {
			return -1;
		}
		return 0;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// reached when the content does not take the touch itself (e.g. an empty list)
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downY = ev.getY();
			pullDirection = 0;
			// The gesture is accepted only in INIT, so its later events come here only when no
			// refresh or load is running.
			return state == INIT;
		}
		float dy = ev.getY() - downY;
		// A gesture that arrives here without interception picks its direction on its first move
		// past the slop.
		if (pullDirection == 0 && state == INIT) {
			pullDirection = pullDirectionFor(dy);
		}
		if (pullDirection == 0) {
			return true;
		}
		// far is measured on the raw drag. For example, 160 px against a 150 px threshold shows
		// the release hint and triggers on release.
		boolean far = Math.abs(dy) >= triggerDistance;
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_MOVE:
			if (pullDirection > 0) {
				showStrip(headView, far ? "释放立即刷新" : "下拉刷新");
			} else {
				showStrip(footView, far ? "释放立即加载" : "上拉加载更多");
			}
			return true;
		case MotionEvent.ACTION_UP:
			int direction = pullDirection;
			pullDirection = 0;
			if (far && direction > 0) {
				state = REFRESHING;
				showStrip(headView, "正在刷新...");
				if (listener != null) {
					listener.onRefresh(this);
				}
			} else if (far && direction < 0) {
				state = LOADING;
				showStrip(footView, "正在加载...");
				if (listener != null) {
					listener.onLoadMore(this);
				}
			} else {
				// Released short of the threshold: both strips are hidden and the state stays
				// INIT.
				headView.setVisibility(View.GONE);
				footView.setVisibility(View.GONE);
			}
			return true;
		case MotionEvent.ACTION_CANCEL:
			pullDirection = 0;
			headView.setVisibility(View.GONE);
			footView.setVisibility(View.GONE);
			return true;
		}
		return true;
	}

	private void showStrip(TextView strip, String text) {
		strip.setText(text);
		strip.setVisibility(View.VISIBLE);
		// bringToFront keeps the strip drawn above the content, which was added after it.
		strip.bringToFront();
	}

	/**
	 * Ends a refresh (or a load: some screens end both through this one); NO_MORE also stops
	 * further load-more pulls until a finish with SUCCEED.
	 */
	public void refreshFinish(int refreshResult) {
		finish(refreshResult);
	}

	public void loadmoreFinish(int loadResult) {
		finish(loadResult);
	}

	private void finish(int result) {
		noMore = result == NO_MORE;
		// Both strips are hidden whichever finish method is called, so one call ends either a
		// refresh or a load.
		state = INIT;
		headView.setVisibility(View.GONE);
		footView.setVisibility(View.GONE);
	}
}
