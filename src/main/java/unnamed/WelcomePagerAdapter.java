/*
 * Pager adapter for the product tour that creates one WelcomePageFragment per resource id in
 * pageResIds. The page count is the array's length.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.letv.xiaoxiaoban.activity.ProductTourActivity;
import com.letv.xiaoxiaoban.fragment.WelcomePageFragment;

public class WelcomePagerAdapter extends FragmentStatePagerAdapter {
    final ProductTourActivity activity;
    private int[] pageResIds;
    
    public WelcomePagerAdapter(final ProductTourActivity activity, final FragmentManager fm, final int[] pageResIds) {
        // Delegates first so activity is set. If the two-argument constructor is used alone,
        // pageResIds stays null and getCount or getItem then throws.
        this(activity, fm);
        this.pageResIds = pageResIds;
    }
    
    public WelcomePagerAdapter(final ProductTourActivity activity, final FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	// always recreate pages when the data set changes
	@Override
	public int getItemPosition(final Object o) {
        return -2;
    }
    
    @Override
    public Fragment getItem(final int index) {
        // index must be below getCount. Each call builds a new fragment from the id at that index.
        return WelcomePageFragment.newInstance(this.pageResIds[index]);
    }
    
    @Override
    public int getCount() {
        return this.pageResIds.length;
    }
}
