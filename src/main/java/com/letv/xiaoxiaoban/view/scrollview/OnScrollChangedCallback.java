/*
 * Receives the new scroll x and y from ObservableScrollView.
 */
package com.letv.xiaoxiaoban.view.scrollview;

public interface OnScrollChangedCallback {
	void onScroll(int l, int t);
}
