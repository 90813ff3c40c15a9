/*
 * Moves the downloads pager to page 0 and sets the story type to STORY, both on the activity and
 * on that page's fragment from the adapter's cache.
 */
package unnamed;

import android.view.View;

import com.letv.xiaoxiaoban.activity.MyDownloadedActivity;
import com.letv.xiaoxiaoban.activity.MyDownloadedActivity.StoryType;
import com.letv.xiaoxiaoban.fragment.CompleteDownloadFragment;

public class StoryTabListener implements View.OnClickListener {

    final MyDownloadedActivity activity;

    public StoryTabListener(MyDownloadedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // The page is switched first, so the adapter is more likely to have the fragment cached
        // for the lookup below.
        activity.viewPager.setCurrentItem(0);
        MyDownloadedActivity.setStoryType(activity, StoryType.STORY);
        ((CompleteDownloadFragment) MyDownloadedActivity.getPagerAdapter(activity).getFragment(0)).setStoryType(0);
    }

}
