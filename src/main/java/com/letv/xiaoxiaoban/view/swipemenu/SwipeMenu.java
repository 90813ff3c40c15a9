/*
 * Collects the SwipeMenuItems that SwipeMenuLayout turns into buttons.
 */
package com.letv.xiaoxiaoban.view.swipemenu;

import java.util.ArrayList;
import java.util.List;

/**
 * The buttons of one row's swipe menu, in the order they were added (that order is the index
 * OnMenuItemClickListener gets).
 */
public class SwipeMenu {
	private final List<SwipeMenuItem> items = new ArrayList<SwipeMenuItem>();

	public void addMenuItem(SwipeMenuItem item) {
		items.add(item);
	}

	/**
	 * Returns the list itself, not a copy, and SwipeMenuLayout reads the items from it.
	 */
	List<SwipeMenuItem> getMenuItems() {
		return items;
	}
}
