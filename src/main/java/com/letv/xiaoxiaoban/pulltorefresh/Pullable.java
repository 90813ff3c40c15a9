/*
 * PullToRefreshLayout asks both methods on each move past the slop.
 */
package com.letv.xiaoxiaoban.pulltorefresh;

/**
 * A content view that tells PullToRefreshLayout when it sits at its top or bottom.
 */
public interface Pullable {
	boolean canPullDown();

	boolean canPullUp();
}
