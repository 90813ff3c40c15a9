/*
 * Positive button of the close-device dialog: it asks the owning listener's activity to power the
 * device off, then dismisses the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.letv.xiaoxiaoban.activity.DevicePropertyActivity;

class ConfirmCloseDialogListener implements DialogInterface.OnClickListener {
    final CloseDeviceClickListener owner;

    ConfirmCloseDialogListener(final CloseDeviceClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DevicePropertyActivity.requestPowerOff(this.owner.activity);
        dialog.dismiss();
    }
}
