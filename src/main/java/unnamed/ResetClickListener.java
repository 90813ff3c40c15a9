/*
 * Asks for confirmation before a factory reset. The dialog's cancel button only dismisses it, and
 * its confirm button sends the reset request.
 */
package unnamed;

import android.view.View;

import com.letv.xiaoxiaoban.activity.DevicePropertyActivity;
import com.letv.xiaoxiaoban.widget.CustomCommonDialog;

public class ResetClickListener implements View.OnClickListener {
    final DevicePropertyActivity activity;

    public ResetClickListener(DevicePropertyActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        CustomCommonDialog.Builder customBuilder = new CustomCommonDialog.Builder(
                activity).setTitle("提示").setMessage("确定要将设备恢复出厂设置吗?")
                .setNegativeButton("取消", new ResetCancelListener(this))
                .setPositiveButton("确定", new ResetConfirmListener(this));
        // The builder is always prepared, but the dialog is created and shown only while the
        // activity is not finishing.
        if (!activity.isFinishing()) {
            CustomCommonDialog customDialog = customBuilder.create();
            customDialog.show();
        }
    }
}
