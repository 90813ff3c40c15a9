/*
 * Asks for confirmation before powering the device off: a click builds a two-button dialog whose
 * cancel listener dismisses it and whose confirm listener sends the power-off request.
 */
package unnamed;

import android.view.View;

import com.letv.xiaoxiaoban.activity.DevicePropertyActivity;
import com.letv.xiaoxiaoban.widget.CustomCommonDialog;

public class CloseDeviceClickListener implements View.OnClickListener {
    final DevicePropertyActivity activity;

    public CloseDeviceClickListener(final DevicePropertyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CustomCommonDialog.Builder builder = new CustomCommonDialog.Builder(this.activity).setMessage("确定要关闭小小班设备？")
                .setNegativeButton("取消", new CancelCloseDialogListener(this)).setPositiveButton("确定", new ConfirmCloseDialogListener(this));
        // No dialog is shown while the activity is finishing, since its window may already be
        // going away.
        if (!this.activity.isFinishing()) {
            builder.create().show();
        }
    }
}
