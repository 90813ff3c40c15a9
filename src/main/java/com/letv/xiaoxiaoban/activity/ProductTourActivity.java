/*
 * Shows a three-page intro pager with a row of radio buttons as page indicators.
 * createLoadingDialog builds the buttons and records their ids. onCreate checks the first button
 * and attaches a pager adapter and a page listener, both given this activity. Static accessors
 * expose the indicator group and the id list to other classes.
 */
package com.letv.xiaoxiaoban.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.letv.xiaoxiaoban.R;
import com.letv.xiaoxiaoban.util.Tools;

import java.util.ArrayList;
import java.util.List;

import org.droidparts.annotation.inject.InjectView;

import unnamed.TourPageChangeListener;
import unnamed.WelcomePagerAdapter;

public class ProductTourActivity extends BaseActivity {
	private WelcomePagerAdapter pagerAdapter;
	@InjectView(id = R.id.welcome_pager)
	private ViewPager mWelcomePager;
	@InjectView(id = R.id.page_indicator_group)
	private RadioGroup mPageIndicatorGroup;
	private List<Integer> radioButtonIds;
	
	
	public static RadioGroup getPageIndicatorGroup(ProductTourActivity productTourActivity) {
		return productTourActivity.mPageIndicatorGroup;
	}

	public static List getRadioButtonIds(ProductTourActivity productTourActivity) {
		return productTourActivity.radioButtonIds;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome_layout);
		hideRootView();
		createLoadingDialog();
		// Only valid after createLoadingDialog has filled radioButtonIds; the first id is 0.
		mPageIndicatorGroup.check(radioButtonIds
				.get(0).intValue());
		 pagerAdapter = new WelcomePagerAdapter(this,
		 this.getSupportFragmentManager(), new int[] { 2130838387, 2130838388, 2130838389 });
		 mWelcomePager.setOnPageChangeListener(new TourPageChangeListener(this));
		 mWelcomePager.setAdapter(pagerAdapter);
	}

	private void createLoadingDialog() {
		radioButtonIds = new ArrayList<Integer>();
		// Three buttons, matching the three pages passed to the adapter. Their ids are i * 7,
		// giving 0, 7 and 14, with 10dp side margins and 5dp side padding.
		for (int i = 0; i < 3; i++) {
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.setMargins(Tools.getPixelByDip(this, 10), 0,
					Tools.getPixelByDip(this, 10), 0);
			RadioButton radioButton = new RadioButton(this);
			radioButton.setButtonDrawable(R.drawable.page_indicator_selector);
			radioButton.setId((i * 7));
			radioButton.setPadding(Tools.getPixelByDip(this, 5), 0,
					Tools.getPixelByDip(this, 5), 0);
			radioButton.setLayoutParams(layoutParams);
			radioButtonIds.add(Integer.valueOf(radioButton.getId()));
			mPageIndicatorGroup.addView(radioButton);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	
}
