/*
 * Toggles select-all on the fragment of the current downloads page. The activity's initialized
 * flag serves as the toggle state, and the button label is updated to match.
 */
package unnamed;

import android.view.View;
import android.widget.Button;

import com.letv.xiaoxiaoban.R;
import com.letv.xiaoxiaoban.activity.MyDownloadedActivity;
import com.letv.xiaoxiaoban.enums.SelectionMode;
import com.letv.xiaoxiaoban.fragment.CompleteDownloadFragment;

/**
 * <b>功能：全选监听</b>
 */
public class SelectAllClickListener implements View.OnClickListener{

    final MyDownloadedActivity activity;
    private final Button button;

    public SelectAllClickListener(MyDownloadedActivity activity, Button button) {
        this.activity = activity;
        this.button = button;

    }

    @Override
    public void onClick(View v) {
        // The flag is flipped before use. False selects all and shows select_all; true deselects
        // all and shows deselect_all.
        MyDownloadedActivity.setInitialized(activity, !MyDownloadedActivity.isInitialized(activity));
        // The fragment is the cached one for the page now shown.
        CompleteDownloadFragment fragment = (CompleteDownloadFragment) MyDownloadedActivity.getPagerAdapter(activity).getFragment(activity.viewPager.getCurrentItem());
        if (!MyDownloadedActivity.isInitialized(activity)) {
            button.setText(activity.getString(R.string.select_all));
            // Edit mode is reapplied from the activity only before selecting all.
            fragment.setEditMode(activity.editing);
            fragment.setSelectionMode(SelectionMode.SELECT_ALL);
        } else {
            button.setText(activity.getString(R.string.deselect_all));
            fragment.setSelectionMode(SelectionMode.DESELECT_ALL);
        }
    }
}
