/*
 * Callback that adds the items to a SwipeMenu for the row at a given position.
 */
package com.letv.xiaoxiaoban.view.swipemenu;

/**
 * Fills the swipe menu of the row at a position.
 */
public interface SwipeMenuCreator {
	void create(SwipeMenu menu, int position);
}
