/*
 * Reacts to page changes in the downloads pager. Page 0 sets the story type to STORY and page 1
 * sets it to RADIO, and each resets the matching cached fragment. A horizontal slide of the
 * indicator view runs when the page moves between 0 and 1. Of the three callbacks, only
 * onPageSelected does any work.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.letv.xiaoxiaoban.activity.MyDownloadedActivity;
import com.letv.xiaoxiaoban.activity.MyDownloadedActivity.StoryType;
import com.letv.xiaoxiaoban.fragment.CompleteDownloadFragment;

public class PageChangeListener2 implements ViewPager.OnPageChangeListener {

    final MyDownloadedActivity activity;

    public PageChangeListener2(MyDownloadedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int arg0) {
        // The animation stays null unless one of the cases below creates it.
        Animation animation = null;
        switch (arg0) {
            case 0:
                // The slide runs only when arriving from page 1, moving the indicator from x =
                // getBottomHeight back to 0.
                if (MyDownloadedActivity.getCurrentPage(activity) == 1) {
                    animation = new TranslateAnimation(MyDownloadedActivity.getBottomHeight(activity), 0, 0, 0);
                }

                MyDownloadedActivity.setStoryType(activity, StoryType.STORY);
                ((CompleteDownloadFragment) MyDownloadedActivity.getPagerAdapter(activity).getFragment(0)).
						resetStoryType(0);

                break;
            case 1:
                // When arriving from page 0, the indicator slides from 0 to x = getBottomHeight.
                if (MyDownloadedActivity.getCurrentPage(activity) == 0) {
                    animation = new TranslateAnimation(0, MyDownloadedActivity.getBottomHeight(activity), 0, 0);

                }

                MyDownloadedActivity.setStoryType(activity, StoryType.RADIO);

                ((CompleteDownloadFragment) MyDownloadedActivity.getPagerAdapter(activity).getFragment(1)).resetStoryType(1);

                break;
        }

        // The page is saved after the switch, so the comparisons above see the previous page.
        MyDownloadedActivity.setCurrentPage(activity, arg0);

        // No animation runs for a reselected page or an index other than 0 or 1. setFillAfter
        // keeps the indicator at its end position after the 300 ms run.
        if (animation != null) {
            animation.setFillAfter(true);
            animation.setDuration(300);
            MyDownloadedActivity.getCustor(activity).startAnimation(animation);
        }
    }
}
