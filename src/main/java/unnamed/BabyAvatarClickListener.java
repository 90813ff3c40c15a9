/*
 * Opens the picture picker when the baby avatar view is tapped, passing the baby avatar file path
 * from PathUtil under the extra avatar_path so the picker knows where to put the chosen picture.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.letv.xiaoxiaoban.activity.FillInfoPopupActivity;
import com.letv.xiaoxiaoban.activity.SelectPicPopupWindow;
import com.letv.xiaoxiaoban.util.PathUtil;

public class BabyAvatarClickListener implements View.OnClickListener {
    final FillInfoPopupActivity activity;

    public BabyAvatarClickListener(FillInfoPopupActivity fillInfoPopupActivity) {
        this.activity = fillInfoPopupActivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity,
                SelectPicPopupWindow.class);
        intent.putExtra("avatar_path", PathUtil
                .getBabyAvatarPath(activity.getApplicationContext()));
        // Request code 101 lets the activity's result handler tell this baby picture apart from
        // the elder picture, which uses 100.
        activity.startActivityForResult(intent, 101);
        activity.overridePendingTransition(2130968610,
                2130968611);

    }
}
