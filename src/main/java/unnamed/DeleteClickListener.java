/*
 * Opens a delete confirmation dialog on the downloads screen. Its cancel button only closes the
 * dialog, while its confirm button passes control to ConfirmDeleteListener, which reads this
 * listener's activity.
 */
package unnamed;

import android.view.View;

import com.letv.xiaoxiaoban.activity.MyDownloadedActivity;
import com.letv.xiaoxiaoban.widget.CustomCommonDialog.Builder;

public class DeleteClickListener implements View.OnClickListener {

    final MyDownloadedActivity activity;

    public DeleteClickListener(MyDownloadedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Builder builder = new Builder(activity)
                .setTitle("删除提示")
                .setMessage("确定删除吗？")
                .setNegativeButton("取消", new CancelDialogListener2(this))
                .setPositiveButton("确定", new ConfirmDeleteListener(this));

        // The dialog is shown only while the activity is not finishing, so a click during teardown
        // does nothing.
        if (!activity.isFinishing())
            builder.create().show();
    }
}
