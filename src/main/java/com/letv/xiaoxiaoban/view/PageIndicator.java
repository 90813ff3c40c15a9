/*
 * Contract for a view that is attached to a support-library ViewPager.
 */
package com.letv.xiaoxiaoban.view;

import android.support.v4.view.ViewPager;

/**
 * An indicator that follows a ViewPager's pages.
 */
public interface PageIndicator {
	void setViewPager(ViewPager view);
}
