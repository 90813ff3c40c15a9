/*
 * Confirm button of the factory-reset dialog. It sends the reset request through
 * DevicePropertyActivity for the owner's activity, then dismisses the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.letv.xiaoxiaoban.activity.DevicePropertyActivity;

class ResetConfirmListener implements DialogInterface.OnClickListener {
    final ResetClickListener owner;

    ResetConfirmListener(ResetClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DevicePropertyActivity.requestInitDevice(owner.activity);
        dialog.dismiss();
    }
}
