/*
 * Supplies the two pages of the downloads pager, each a CompleteDownloadFragment created for index
 * 0 or 1. It keeps a cache, keyed by position, of the fragments the pager has actually attached,
 * so listeners can reach them through getFragment.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.letv.xiaoxiaoban.activity.MyDownloadedActivity;
import com.letv.xiaoxiaoban.fragment.CompleteDownloadFragment;

public class TabPagerAdapter extends FragmentPagerAdapter {

    /**
     * Filled in instantiateItem and cleared in destroyItem, so it holds only the pages that are
     * currently instantiated.
     */
    private SparseArray<Fragment> fragments = new SparseArray<Fragment>();
    final MyDownloadedActivity activity;

    public TabPagerAdapter(MyDownloadedActivity activity, FragmentManager fm) {
        super(fm);

        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {

        Fragment fragment = null;
        // Any position other than 0 or 1 returns null; getCount keeps the pager within those two.
        switch (position) {
            case 0:
                fragment = CompleteDownloadFragment.newInstance(true, 0, activity);
                break;

            case 1:

                fragment = CompleteDownloadFragment.newInstance(true, 1, activity);
                break;

        }

        return fragment;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // super.instantiateItem may return an existing fragment found by the FragmentManager
        // instead of calling getItem, so caching here captures the instance that is actually
        // shown.
        fragments.put(position, fragment);
        return fragment;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The entry is removed before the superclass detaches the fragment.
        fragments.remove(position);
        super.destroyItem(container, position, object);
    }


    /**
     * Returns null for a page that was never instantiated or has been destroyed, and callers cast
     * the result without checking.
     */
    public Fragment getFragment(int position) {
        return fragments.get(position);
    }

}
