/*
 * Two-page pager over favourites: position 0 builds a FavoriteFragment for cartoon and position 1
 * one for radio. Each is created only when the FragmentManager holds no fragment for that position
 * yet.
 */
package com.letv.xiaoxiaoban.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.letv.xiaoxiaoban.fragment.FavoriteFragment;

/**
 * The favourites pages: cartoons and stories, one FavoriteFragment each.
 */
public class FavoriteFragmentAdapter extends FragmentPagerAdapter {
	private static final String[] PAGES = { "cartoon", "radio" };

	public FavoriteFragmentAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		return FavoriteFragment.newInstance(PAGES[position]);
	}

	@Override
	public int getCount() {
		return PAGES.length;
	}
}
