/*
 * Button handler for the unregistered-device dialog built by BindDeviceTask2. It dismisses the
 * dialog and opens ConnectWifiActivity from the capture screen.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.letv.xiaoxiaoban.R;
import com.letv.xiaoxiaoban.activity.ConnectWifiActivity;

class ConnectWifiDialogListener implements DialogInterface.OnClickListener {
    final BindDeviceTask2 owner;

    ConnectWifiDialogListener(BindDeviceTask2 bindDeviceTask2) {
        this.owner = bindDeviceTask2;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent2 = new Intent(owner.activity, ConnectWifiActivity.class);
        // CLEAR_TOP together with SINGLE_TOP reuses an existing ConnectWifiActivity in the task
        // and clears what sits above it, instead of stacking a new copy.
        intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        owner.activity.startActivity(intent2);
        owner.activity.overridePendingTransition(R.anim.back_left_in,
                R.anim.back_right_out);
    }
}
