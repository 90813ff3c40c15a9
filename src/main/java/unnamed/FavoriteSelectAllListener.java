/*
 * Toggles between selecting and deselecting all favorites. The activity's hasMore flag serves as
 * the toggle state, and the button label is set to match.
 */
package unnamed;

import android.view.View;
import android.widget.Button;

import com.letv.xiaoxiaoban.R;
import com.letv.xiaoxiaoban.activity.MyFavoriteActivity;
import com.letv.xiaoxiaoban.enums.SelectionMode;

public class FavoriteSelectAllListener implements View.OnClickListener {

    final MyFavoriteActivity activity;
    private final Button button;

    public FavoriteSelectAllListener(MyFavoriteActivity activity, Button button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void onClick(View v) {

        // The flag is flipped first. When it becomes false, the adapter selects all and the label
        // reads select_all. When it becomes true, the adapter deselects all and the label reads
        // deselect_all.
        MyFavoriteActivity.setHasMore(activity, !MyFavoriteActivity.hasMore(activity));
        if (!MyFavoriteActivity.hasMore(activity)) {
            button.setText(activity.getString(R.string.select_all));
            MyFavoriteActivity.getAdapter(activity).setSelectionMode(SelectionMode.SELECT_ALL);
        } else {
            button.setText(activity.getString(R.string.deselect_all));
            MyFavoriteActivity.getAdapter(activity).setSelectionMode(SelectionMode.DESELECT_ALL);
        }
    }
}
