/*
 * Handles the confirm button of the favorites delete dialog. It collects the checked favorites
 * from the activity's adapter and joins their ids with commas. It then starts a background
 * FavoriteDeleteTask with that string and the item list.
 */
package unnamed;

import android.content.DialogInterface;
import android.util.SparseBooleanArray;

import com.letv.xiaoxiaoban.activity.MyFavoriteActivity;
import com.letv.xiaoxiaoban.util.CustomAsyncTask;

import java.util.ArrayList;
import java.util.List;

class FavoriteConfirmDeleteListener implements DialogInterface.OnClickListener {
    final FavoriteDeleteListener parent;

    FavoriteConfirmDeleteListener(FavoriteDeleteListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {


        SparseBooleanArray cked;
        int checkedSize;
        List<FavoriteItem> list = new ArrayList<FavoriteItem>();
        cked = MyFavoriteActivity.getAdapter(parent.activity).getCheckedPositions();

        checkedSize = cked.size();
        for (int count = 0; count < checkedSize; count++) {
            int pos = cked.keyAt(count);
            boolean isChecked = cked.valueAt(count);
            // Positions stored with a false value are skipped.
            if (isChecked) {
                list.add(MyFavoriteActivity.getAdapter(parent.activity).getFavorite(pos));
            }
        }
        // With nothing checked, no task starts, but the dialog is still dismissed.
        if (list.size() > 0) {
            String ids = "";
            int count = list.size();
            for (int i = 0; i < count; i++) {
                FavoriteItem item = list.get(i);
                ids += item.id;
                // A comma goes only between items: i + 1 <= count - 1 holds for every index except
                // the last. Ids 4 and 9 therefore give "4,9".
                if (i + 1 <= count - 1)
                    ids += ",";
            }
            // The list of items is passed along with the ids, so the task receives the exact items
            // that were selected.
            new CustomAsyncTask(parent.activity, new FavoriteDeleteTask(this, ids, list)).execute();
        }
        dialog.dismiss();
    }
}
