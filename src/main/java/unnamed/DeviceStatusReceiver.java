/*
 * Receives two kinds of broadcasts for the device property screen. Countdown broadcasts are handed
 * whole to the activity, while device detail updates carry a SocketMachineInfo extra whose fields
 * fill the screen's text views, battery and storage indicators and projector checkbox. Other
 * actions, or detail updates lacking the extra, change nothing.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.format.Formatter;

import com.letv.xiaoxiaoban.activity.DevicePropertyActivity;
import com.letv.xiaoxiaoban.model.SocketMachineInfo;

public class DeviceStatusReceiver extends BroadcastReceiver {
    final DevicePropertyActivity activity;

    public DeviceStatusReceiver(final DevicePropertyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        if ("com.letv.xiaoxiaoban.service.countdown_br".equals(action)) {
            DevicePropertyActivity.handleCountDownIntent(this.activity, intent);
        } else if ("device.details.update.event".equals(action)) {
            SocketMachineInfo socketMachineInfo = (SocketMachineInfo) intent.getSerializableExtra("socketmachineinfo");
            if (socketMachineInfo != null) {
                DevicePropertyActivity.getMacIdTextView(this.activity).setText(socketMachineInfo.macid);
                DevicePropertyActivity.getPowerTextView(this.activity).setText(socketMachineInfo.power + "%");
                // Power is a percentage: 75 is shown as "75%" and passed to the indicator as 0.75.
                DevicePropertyActivity.getBatteryIndicator(this.activity).updateBattery(socketMachineInfo.power / 100.0F);
                DevicePropertyActivity.getVersionTextView(this.activity).setText("当前版本: " + socketMachineInfo.version);
                // Sizes are treated as megabytes and multiplied by 1024 * 1024 into the byte
                // counts formatFileSize expects; with discsize 8000 and usesize 2000 the text
                // shows 6000 MB free over 8000 MB total. The label is skipped when either size is
                // zero.
                if (socketMachineInfo.usesize != 0
                        && socketMachineInfo.discsize != 0) {
                    DevicePropertyActivity.getStorageTextView(this.activity).setText(
                            Formatter.formatFileSize(context, (socketMachineInfo.discsize - socketMachineInfo.usesize) * 1024 * 1024) + "/"
                                    + Formatter.formatFileSize(context, socketMachineInfo.discsize * 1024 * 1024));
                }

                // Only a nonzero capacity is required here, unlike the label above.
                if (socketMachineInfo.discsize != 0) {
                    DevicePropertyActivity.getStorageIndicator(this.activity).convert2Angle(socketMachineInfo.discsize - socketMachineInfo.usesize, socketMachineInfo.discsize);
                }

                // Only the value 1 counts as on; setChecked notifies any change listener on the
                // checkbox when the state actually flips.
                if (socketMachineInfo.lightopen == 1) {
                    DevicePropertyActivity.getProjectorCheckBox(this.activity).setChecked(true);
                } else {
                    DevicePropertyActivity.getProjectorCheckBox(this.activity).setChecked(false);
                }
                if (socketMachineInfo.charge == 1) {
                    DevicePropertyActivity.getBatteryIndicator(this.activity).setChargeState(true);
                } else {
                    DevicePropertyActivity.getBatteryIndicator(this.activity).setChargeState(false);
                }
            }
        }
    }
}
