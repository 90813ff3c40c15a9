/*
 * Handles taps on favorites rows. Outside edit mode it opens the tapped favorite; in edit mode it
 * toggles that row's checkbox instead.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.letv.xiaoxiaoban.activity.MyFavoriteActivity;

public class FavoriteItemClickListener implements AdapterView.OnItemClickListener {

    final MyFavoriteActivity activity;

    public FavoriteItemClickListener(MyFavoriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {

        if (!MyFavoriteActivity.isEditing(activity)) {
            // The item comes from the AdapterView at the tapped position.
            FavoriteItem item = (FavoriteItem) arg0.getItemAtPosition(position);

            MyFavoriteActivity.openFavorite(activity, item);

        } else {
            // The row view must carry a FavoriteViewHolder as its tag.
            FavoriteViewHolder holder = (FavoriteViewHolder) view.getTag();

            // The checkbox state is inverted from its current value.
            boolean checked = !holder.checkBox.isChecked();
            holder.checkBox.setChecked(checked);

        }
    }
}
