/*
 * Opens the picture picker when the elder avatar view is tapped, passing the elder avatar path
 * from PathUtil under the extra avatar_path; it otherwise matches the baby avatar listener.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.letv.xiaoxiaoban.activity.FillInfoPopupActivity;
import com.letv.xiaoxiaoban.activity.SelectPicPopupWindow;
import com.letv.xiaoxiaoban.util.PathUtil;

public class ElderAvatarClickListener implements View.OnClickListener {
    final FillInfoPopupActivity activity;

    public ElderAvatarClickListener(FillInfoPopupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        intent = new Intent(new Intent(activity,
                SelectPicPopupWindow.class));
        intent.putExtra("avatar_path",
                PathUtil.getElderAvatarPath(activity.getApplicationContext()));
        // Request code 100 marks this as the elder picture when the result returns; the baby
        // picture uses 101.
        activity.startActivityForResult(intent, 100);
        activity.overridePendingTransition(2130968610,
                2130968611);

    }
}
