/*
 * Switches the downloads screen to the completed-downloads view. It records the download type,
 * highlights the completed button, dims the unfinished one, moves the pager to page 0, and marks
 * both cached fragments as finished.
 */
package unnamed;

import android.view.View;

import com.letv.xiaoxiaoban.R;
import com.letv.xiaoxiaoban.activity.MyDownloadedActivity;
import com.letv.xiaoxiaoban.activity.MyDownloadedActivity.DownLoadType;
import com.letv.xiaoxiaoban.fragment.CompleteDownloadFragment;

public class DownloadedTabListener implements View.OnClickListener {

    final MyDownloadedActivity activity;

    public DownloadedTabListener(MyDownloadedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MyDownloadedActivity.setDownloadType(activity, DownLoadType.DOWNLOADED);
        // The completed button gets the pressed background and the highlight text colour, given as
        // opaque ARGB.
        MyDownloadedActivity.getCompleteDownloadBtn(activity).setBackgroundResource(R.drawable.completed_pressed);
        MyDownloadedActivity.getCompleteDownloadBtn(activity).setTextColor(0xff2bacfc);

        // The unfinished button goes back to the dark background with white text.
        MyDownloadedActivity.getUnCompleteDownloadBtn(activity).setBackgroundResource(R.drawable.download_black);
        MyDownloadedActivity.getUnCompleteDownloadBtn(activity).setTextColor(0xffffffff);

        activity.viewPager.setCurrentItem(0);

        // getFragment returns what the adapter cached in instantiateItem, so a page that has not
        // been created yet gives null here. Only page 0 also gets resetFinished.
        CompleteDownloadFragment fragment = (CompleteDownloadFragment) MyDownloadedActivity.getPagerAdapter(activity).getFragment(0);
        fragment.setFinished(true);
        fragment.resetFinished(true);

        // Page 1 is only flagged as finished, without a reset.
        CompleteDownloadFragment fragment1 = (CompleteDownloadFragment) MyDownloadedActivity.getPagerAdapter(activity).getFragment(1);
        fragment1.setFinished(true);

    }
}
