/*
 * Keeps the tour's radio-button indicator in step with the ViewPager. Each page selection checks
 * the button whose id sits at the same index, and scroll callbacks are ignored.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.letv.xiaoxiaoban.activity.ProductTourActivity;

public class TourPageChangeListener implements ViewPager.OnPageChangeListener {
    final ProductTourActivity activity;
    
    public TourPageChangeListener(final ProductTourActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onPageScrolled(final int n, final float n2, final int n3) {}
    
    @Override
    public void onPageSelected(final int page) {
        // The id list needs an entry for every page index, so page 2 checks the id stored at index
        // 2.
        ProductTourActivity.getPageIndicatorGroup(this.activity).check((Integer) ProductTourActivity.getRadioButtonIds(this.activity).get(page));
    }
    
    @Override
    public void onPageScrollStateChanged(final int n) {}
}
