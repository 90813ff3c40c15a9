/*
 * Shows one drawable as a welcome page image; newInstance passes the resource id through the
 * arguments under "src", and onCreateView reads it back.
 */
package com.letv.xiaoxiaoban.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.letv.xiaoxiaoban.R;

import unnamed.WelcomePageClickListener;

public class WelcomePageFragment extends Fragment {

	public static WelcomePageFragment newInstance(int resource) {
		WelcomePageFragment listenerFragment = new WelcomePageFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("src", resource);
		listenerFragment.setArguments(bundle);
		return listenerFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_welcome, container,
				false);
		
		Bundle bundle = getArguments();
		int src = bundle.getInt("src");
		ImageView welcome_pic = (ImageView) view.findViewById(R.id.welcome_pic);
		welcome_pic.setImageResource(src);
		
		// Only the page showing welcome_page_four gets a click listener; images on the other pages
		// ignore clicks.
		if (src == R.drawable.welcome_page_four) {
			welcome_pic.setOnClickListener(new WelcomePageClickListener(this));
		}
		
		return view;
	}
}
