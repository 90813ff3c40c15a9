package unnamed;

import android.support.v4.view.ViewPager;

import com.letv.xiaoxiaoban.activity.SpeakForYouActivity;

/**
 * Keeps the indicator group in step with the view pager by checking the indicator that matches the
 * selected page.
 */
public class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    final SpeakForYouActivity activity;

    public TabPageChangeListener(SpeakForYouActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int page) {
        // The page index selects an id from the activity's tag id list; for example, page 2 checks
        // the third id. The list must hold at least one entry per page.
        SpeakForYouActivity.getViewPagerIndicators(activity).check((Integer) SpeakForYouActivity.getTagIds(activity).get(page));
    }
}
