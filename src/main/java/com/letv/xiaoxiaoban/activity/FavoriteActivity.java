/*
 * Shows the favourites as pages of a ViewPager filled by FavoriteFragmentAdapter, with a
 * LinePageIndicator drawn under them. The indicator's colours and sizes are set in code, and the
 * sizes are scaled to the screen density.
 */
package com.letv.xiaoxiaoban.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.letv.xiaoxiaoban.R;
import com.letv.xiaoxiaoban.adapter.FavoriteFragmentAdapter;
import com.letv.xiaoxiaoban.view.LinePageIndicator;
import com.letv.xiaoxiaoban.view.PageIndicator;

public class FavoriteActivity extends BaseActivity {

    private FavoriteFragmentAdapter pagerAdapter;
    private ViewPager viewPager;
    private PageIndicator pageIndicator;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_favorite);
        // The adapter gets its fragments from the support library's fragment manager.
        pagerAdapter = new FavoriteFragmentAdapter(getSupportFragmentManager());
        viewPager = (ViewPager) findViewById(R.id.pager);
        viewPager.setAdapter(pagerAdapter);
        LinePageIndicator indicator = (LinePageIndicator) findViewById(R.id.indicator);
        pageIndicator = indicator;
        // The pager already has its adapter here, which the indicator needs when it is bound.
        pageIndicator.setViewPager(viewPager);
        final float density = getResources().getDisplayMetrics().density;
        indicator.setSelectedColor(0x88FF0000);
        indicator.setUnselectedColor(0xFF888888);
        // Sizes are given in dp and multiplied by the density: at density 2.0 the stroke is 8 px
        // and each line is 60 px wide.
        indicator.setStrokeWidth(4 * density);
        indicator.setLineWidth(30 * density);
	}
}
