/*
 * Dialog button handler: it dismisses the dialog first, then lets the activity update the device
 * status through performUpdateDeviceStatus.
 */
package unnamed;

import android.content.DialogInterface;

import com.letv.xiaoxiaoban.activity.BindDeviceActivity;

/**
 * The bind-success dialog's button: closes it and goes on to the next screen.
 */
public class BindDeviceCancelListener implements DialogInterface.OnClickListener {
    final BindDeviceActivity activity;

    public BindDeviceCancelListener(BindDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Runs for whichever button was pressed, because which is not checked.
        BindDeviceActivity.performUpdateDeviceStatus(activity);
    }
}
