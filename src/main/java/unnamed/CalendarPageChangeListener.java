/*
 * Passes only page selection on, to BabyCalenderActivity.onPageChanged with the new index. Scroll
 * progress and scroll state are ignored.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.letv.xiaoxiaoban.activity.BabyCalenderActivity;

/** Moves the recycled calendar card of the page shown to the next or the previous month. */
public class CalendarPageChangeListener implements ViewPager.OnPageChangeListener {
	final BabyCalenderActivity activity;

	public CalendarPageChangeListener(BabyCalenderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int page) {
		// The page index is passed as it is; working out the next or previous month is left to the
		// activity.
		BabyCalenderActivity.onPageChanged(activity, page);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
