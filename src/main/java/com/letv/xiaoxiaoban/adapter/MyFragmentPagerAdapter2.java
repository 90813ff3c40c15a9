/*
 * A FragmentPagerAdapter over a list of fragments the caller has already built, shown in list
 * order.
 */
package com.letv.xiaoxiaoban.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.letv.xiaoxiaoban.fragment.BaseFragment;

import java.util.List;

/**
 * Pages the main tabs' fragments, in list order.
 */
public class MyFragmentPagerAdapter2 extends FragmentPagerAdapter {
	/**
	 * The list is kept by reference, not copied. Fragments already attached are reused by
	 * FragmentPagerAdapter, so replacing list entries does not swap pages that were already shown.
	 */
	private final List<BaseFragment> fragments;

	public MyFragmentPagerAdapter2(FragmentManager fm, List<BaseFragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
}
