/*
 * Moves the downloads pager to page 1 and sets the story type to RADIO, both on the activity and
 * on that page's fragment from the adapter's cache.
 */
package unnamed;

import android.view.View;

import com.letv.xiaoxiaoban.activity.MyDownloadedActivity;
import com.letv.xiaoxiaoban.activity.MyDownloadedActivity.StoryType;
import com.letv.xiaoxiaoban.fragment.CompleteDownloadFragment;

public class RadioTabListener implements View.OnClickListener {

    final MyDownloadedActivity activity;

    public RadioTabListener(MyDownloadedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // The page is switched first, so the adapter is more likely to have the fragment cached
        // for the lookup below.
        activity.viewPager.setCurrentItem(1);
        MyDownloadedActivity.setStoryType(activity, StoryType.RADIO);

        ((CompleteDownloadFragment) MyDownloadedActivity.getPagerAdapter(activity).getFragment(1)).setStoryType(1);

    }
}
