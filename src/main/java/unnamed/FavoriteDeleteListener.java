/*
 * Shows the delete confirmation dialog on the favorites screen. Its cancel button goes to
 * FavoriteCancelDialogListener and its confirm button to FavoriteConfirmDeleteListener, and both
 * receive this listener.
 */
package unnamed;

import android.view.View;

import com.letv.xiaoxiaoban.activity.MyFavoriteActivity;
import com.letv.xiaoxiaoban.widget.CustomCommonDialog.Builder;

public class FavoriteDeleteListener implements View.OnClickListener {

    final MyFavoriteActivity activity;

    public FavoriteDeleteListener(MyFavoriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Builder builder = new Builder(activity)
                .setTitle("删除提示")
                .setMessage("确定删除吗？")
                .setNegativeButton("取消", new FavoriteCancelDialogListener(this))
                .setPositiveButton("确定", new FavoriteConfirmDeleteListener(this));

        // The dialog is skipped when the activity is already finishing.
        if (!activity.isFinishing())
            builder.create().show();
    }
}
