/*
 * Fragment whose view is only the inflated favorite layout, built through BaseFragment's
 * createView hook; it loads no data.
 */
package com.letv.xiaoxiaoban.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.letv.xiaoxiaoban.R;

public class FavoriteFragment extends BaseFragment {

	/**
	 * Returns a new instance with no arguments set.
	 */
	public static FavoriteFragment newInstance(String param1) {
		FavoriteFragment fragment = new FavoriteFragment();
		return fragment;
	}

	@Override
	public View createView(Bundle savedInstanceState, LayoutInflater inflater, ViewGroup container) {
		View rootView = LayoutInflater.from(context).inflate(R.layout.fragment_favorite, container, false);
		return rootView;
	}
}
