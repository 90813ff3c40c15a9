/*
 * Dialog button handler that finishes ConnectWifiActivity without dismissing the dialog first.
 */
package unnamed;

import android.content.DialogInterface;

import com.letv.xiaoxiaoban.activity.ConnectWifiActivity;

public class ConnectWifiCancelListener implements DialogInterface.OnClickListener {
    final ConnectWifiActivity activity;

    public ConnectWifiCancelListener(ConnectWifiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
