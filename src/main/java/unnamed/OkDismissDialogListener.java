/*
 * Confirmation button handler that only dismisses its dialog; no request is sent and the held
 * activity is not touched.
 */
package unnamed;

import android.content.DialogInterface;

import com.letv.xiaoxiaoban.activity.DevicePropertyActivity;

public class OkDismissDialogListener implements DialogInterface.OnClickListener {
    final DevicePropertyActivity activity;

    public OkDismissDialogListener(final DevicePropertyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
