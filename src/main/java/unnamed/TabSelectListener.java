/*
 * Maps the four title radio buttons to ViewPager pages 0 to 3 and records the matching ENUM_PAGE
 * as the selected page. Pages switch without animation. For every button except the third, the
 * selected page is also copied into the current page.
 */
package unnamed;

import android.widget.RadioGroup;

import com.letv.xiaoxiaoban.R;
import com.letv.xiaoxiaoban.activity.MainActivity;

public class TabSelectListener implements RadioGroup.OnCheckedChangeListener {

	final MainActivity activity;

	public TabSelectListener(final MainActivity activity){
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
			case R.id.title_rdi_1:
				MainActivity.getViewPager(activity).setCurrentItem(0, false);
				// The home button moves the pager before recording the selection; the other
				// buttons record the selection first.
				MainActivity.setSelectedPage(activity, MainActivity.ENUM_PAGE.HOME_PAGE);
				MainActivity.setCurrentPage(activity, MainActivity.getSelectedPage(activity));
				break;

			case R.id.title_rdi_2:
				MainActivity.setSelectedPage(activity, MainActivity.ENUM_PAGE.TELL_STORY);
				MainActivity.getViewPager(activity).setCurrentItem(1, false);
				MainActivity.setCurrentPage(activity, MainActivity.getSelectedPage(activity));
				break;

			case R.id.title_rdi_3:
				MainActivity.setSelectedPage(activity, MainActivity.ENUM_PAGE.BABY_PLAN);
				MainActivity.getViewPager(activity).setCurrentItem(2, false);
				// The third button leaves the current page unchanged, unlike the other three.
				break;

			case R.id.title_rdi_4:
				MainActivity.setSelectedPage(activity, MainActivity.ENUM_PAGE.PERSON_CENTER);
				MainActivity.getViewPager(activity).setCurrentItem(3, false);
				MainActivity.setCurrentPage(activity, MainActivity.getSelectedPage(activity));
				break;

		}
	}
}
