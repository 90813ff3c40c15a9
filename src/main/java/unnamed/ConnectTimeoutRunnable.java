/*
 * Runs on the activity's handler after CooeeSendThread's delay. It replaces any open Wi-Fi dialog
 * with one asking the user to confirm the device is online, with retry and confirm buttons.
 */
package unnamed;

import com.letv.xiaoxiaoban.widget.CustomCommonDialog;

class ConnectTimeoutRunnable implements Runnable {
    final CooeeSendThread thread;

    ConnectTimeoutRunnable(CooeeSendThread thread) {
        this.thread = thread;
    }

    public void run() {
        if (thread.activity.wifiDialog != null) {
            thread.activity.wifiDialog.dismiss();
        }

        CustomCommonDialog.Builder customBuilder = new CustomCommonDialog.Builder(
                thread.activity).setMessage("请确认小小班已经连接网络")
                .setNegativeButton("重试", new RetryDialogListener(this))
                .setPositiveButton("联网成功", new ConfirmDialogListener(this));
        thread.activity.wifiDialog = customBuilder.create();
        // The dialog is always created and stored, but it is shown only while the activity is not
        // finishing.
        if (!thread.activity.isFinishing()) {
            thread.activity.wifiDialog.show();
        }
    }
}
