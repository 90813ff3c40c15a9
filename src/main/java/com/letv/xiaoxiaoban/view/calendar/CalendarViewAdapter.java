/*
 * Presents a fixed array of views as a near-endless PagerAdapter and reuses each view for every
 * page whose position maps to it.
 */
package com.letv.xiaoxiaoban.view.calendar;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Endless pager over a few reused views: page n shows views[n % length].
 */
public class CalendarViewAdapter<V extends View> extends PagerAdapter {
	private final V[] views;

	public CalendarViewAdapter(V[] views) {
		this.views = views;
	}

	public V[] getAllItems() {
		return views;
	}

	@Override
	public int getCount() {
		return Integer.MAX_VALUE;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		V view = views[position % views.length];
		// A view can have only one parent, and a reused view may still be attached for another
		// page, so it is detached before addView. Example: with three views, pages 1 and 4 share
		// views[1].
		if (view.getParent() != null) {
			((ViewGroup) view.getParent()).removeView(view);
		}
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// the view is reused by another page; instantiateItem moves it
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the view itself, so an identity check matches each page to its
		// view.
		return view == object;
	}
}
