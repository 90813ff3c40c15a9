/*
 * Pager adapter that creates one TagsFragment per row of tagGroups and gives row i to page i. The
 * page count equals the number of rows. Returning POSITION_NONE makes the pager rebuild every page
 * whenever notifyDataSetChanged is called.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;

import com.letv.xiaoxiaoban.activity.SpeakForYouActivity;
import com.letv.xiaoxiaoban.fragment.TagsFragment;

public class SpeakForYouPagerAdapter extends FragmentStatePagerAdapter {

	final SpeakForYouActivity activity;

	/**
	 * Only the three-argument constructor sets this. It must be non-null before the pager asks for
	 * the count or an item.
	 */
	private String[][] tagGroups;

	public SpeakForYouPagerAdapter(SpeakForYouActivity activity,
			FragmentManager fm) {
		super(fm);

		this.activity = activity;
	}

	public SpeakForYouPagerAdapter(SpeakForYouActivity activity,
			FragmentManager fm, String[][] tagGroups) {
		this(activity, fm);

		this.tagGroups = tagGroups;
	}

	@Override
	public int getItemPosition(Object object) {
		// 没有这个方法，默认是不会刷新页面的!!!
		return PagerAdapter.POSITION_NONE;
	}

	@Override
	public Fragment getItem(int i) {

		// FragmentStatePagerAdapter calls this only when it has no live fragment for position i.
		// The row is passed by reference to newInstance.
		TagsFragment tagsFragment = TagsFragment.newInstance(tagGroups[i]);

		return tagsFragment;
	}

	@Override
	public int getCount() {

		return tagGroups.length;
	}

}
