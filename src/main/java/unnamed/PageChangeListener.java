/*
 * Keeps MainActivity's title bar and tab selection in step with the pager. Selecting page 0 shows
 * the title layout and any other page hides it. Every selection is then passed to
 * selectTabFromOuter.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.letv.xiaoxiaoban.activity.MainActivity;

public class PageChangeListener implements ViewPager.OnPageChangeListener {

	final MainActivity activity;

	public PageChangeListener(final MainActivity activity){
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		if(position != 0) {
			MainActivity.getTitleLayout(activity).setVisibility(View.GONE);
		} else {
			MainActivity.getTitleLayout(activity).setVisibility(View.VISIBLE);
		}

		MainActivity.selectTabFromOuter(activity, position);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
