/*
 * Toggles edit mode on the favorites screen. It flips the activity's editing flag, shows or hides
 * the button bar, sets the action button text to 取消 or 编辑, and passes the mode to the adapter.
 */
package unnamed;

import android.view.View;

import com.letv.xiaoxiaoban.activity.MyFavoriteActivity;
import com.letv.xiaoxiaoban.enums.SelectionMode;

public class FavoriteEditListener implements View.OnClickListener {

    final MyFavoriteActivity activity;

    public FavoriteEditListener(MyFavoriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // The flag flips first; both branches and setEditing read the new value.
        MyFavoriteActivity.setEditing(activity, !MyFavoriteActivity.isEditing(activity));
        if (MyFavoriteActivity.isEditing(activity)) {
            MyFavoriteActivity.getButtonView(activity).setVisibility(View.VISIBLE);
            activity.actionButton.setText("取消");
        } else {
            MyFavoriteActivity.getButtonView(activity).setVisibility(View.GONE);
			activity.actionButton.setText("编辑");
            // Leaving edit mode clears the adapter's selection before editing is switched off.
            MyFavoriteActivity.getAdapter(activity).setSelectionMode(SelectionMode.NONE);
        }
        // The adapter receives the new flag in both branches.
        MyFavoriteActivity.getAdapter(activity).setEditing(MyFavoriteActivity.isEditing(activity));
    }

  }
