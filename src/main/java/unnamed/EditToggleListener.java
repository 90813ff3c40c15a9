/*
 * Toggles edit mode on the downloads screen. It flips the activity's editing flag, shows or hides
 * the bottom action bar, swaps the top-right icon, and passes the new mode to the fragment on the
 * current page.
 */
package unnamed;

import android.view.View;

import com.letv.xiaoxiaoban.R;
import com.letv.xiaoxiaoban.activity.MyDownloadedActivity;
import com.letv.xiaoxiaoban.enums.SelectionMode;
import com.letv.xiaoxiaoban.fragment.CompleteDownloadFragment;

public class EditToggleListener implements View.OnClickListener {

    final MyDownloadedActivity activity;

    public EditToggleListener(MyDownloadedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CompleteDownloadFragment fragment = (CompleteDownloadFragment) MyDownloadedActivity.getPagerAdapter(activity).
                getFragment(activity.viewPager.getCurrentItem());

        // The flag is flipped before the branches, so both branches act on the new state.
        activity.editing = !activity.editing;

        if (activity.editing) {
            MyDownloadedActivity.getBottomView(activity).setVisibility(View.VISIBLE);
            MyDownloadedActivity.getUpright(activity).setBackgroundResource(R.drawable.mydownloaded_edit_done);
        } else {
            MyDownloadedActivity.getBottomView(activity).setVisibility(View.GONE);
            MyDownloadedActivity.getUpright(activity).setBackgroundResource(R.drawable.mydownloaded_edit);
            // Leaving edit mode also clears any selection on that fragment before edit mode is
            // switched off.
            fragment.setSelectionMode(SelectionMode.NONE);
        }

        // The fragment receives the new flag in both cases.
        fragment.setEditMode(activity.editing);
    }
}
