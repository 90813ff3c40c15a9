/*
 * Holds the background, icon resource and pixel width that SwipeMenuLayout uses to build one menu
 * button.
 */
package com.letv.xiaoxiaoban.view.swipemenu;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * One button of a row's swipe menu: an icon on a background, so many pixels wide.
 */
public class SwipeMenuItem {
	private Drawable background;
	/**
	 * A resource id; 0 means no icon, and the button then gets no image.
	 */
	private int icon;
	/**
	 * In pixels; the widths of all items add up to how far a row can slide open.
	 */
	private int width;

	public SwipeMenuItem(Context context) {
		// the menu's buttons are made with the list's own context
	}

	public void setBackground(Drawable background) {
		this.background = background;
	}

	public void setIcon(int icon) {
		this.icon = icon;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	Drawable getBackground() {
		return background;
	}

	int getIcon() {
		return icon;
	}

	int getWidth() {
		return width;
	}
}
