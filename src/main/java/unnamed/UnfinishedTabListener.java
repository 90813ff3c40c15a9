/*
 * Switches the downloads screen to the unfinished-downloads view. It records the download type,
 * moves focus and the highlight to the unfinished button, dims the completed button, moves the
 * pager to page 0, and marks both cached fragments as not finished.
 */
package unnamed;

import android.view.View;

import com.letv.xiaoxiaoban.R;
import com.letv.xiaoxiaoban.activity.MyDownloadedActivity;
import com.letv.xiaoxiaoban.activity.MyDownloadedActivity.DownLoadType;
import com.letv.xiaoxiaoban.fragment.CompleteDownloadFragment;

public class UnfinishedTabListener implements View.OnClickListener {

    final MyDownloadedActivity activity;

    public UnfinishedTabListener(MyDownloadedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        MyDownloadedActivity.setDownloadType(activity, DownLoadType.UN_FINISHED);
        // Focus moves to the unfinished button here and is cleared from the completed button
        // below.
        MyDownloadedActivity.getUnCompleteDownloadBtn(activity).requestFocus();
        MyDownloadedActivity.getUnCompleteDownloadBtn(activity).setBackgroundResource(R.drawable.download_pressed);
        // The unfinished button gets the pressed background and the highlight text colour, given
        // as opaque ARGB.
        MyDownloadedActivity.getUnCompleteDownloadBtn(activity).setTextColor(0xff2bacfc);

        MyDownloadedActivity.getCompleteDownloadBtn(activity).clearFocus();
        // The completed button goes back to the dark background with white text.
        MyDownloadedActivity.getCompleteDownloadBtn(activity).setBackgroundResource(R.drawable.completed_black);
        MyDownloadedActivity.getCompleteDownloadBtn(activity).setTextColor(0xffffffff);
        activity.viewPager.setCurrentItem(0);

        // Only page 0 also gets resetFinished. A page not yet cached in the adapter gives null
        // here.
        CompleteDownloadFragment fragment = (CompleteDownloadFragment) MyDownloadedActivity.getPagerAdapter(activity).getFragment(0);
        fragment.setFinished(false);
        fragment.resetFinished(false);

        CompleteDownloadFragment fragment1 = (CompleteDownloadFragment) MyDownloadedActivity.getPagerAdapter(activity).getFragment(1);
        // Page 1 is only flagged as not finished, without a reset.
        fragment1.setFinished(false);
    }
}
