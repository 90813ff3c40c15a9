/*
 * Thread that schedules a six-second connect-timeout prompt, then repeatedly broadcasts Wi-Fi
 * settings with Cooee.send while the activity reports it is syncing.
 */
package unnamed;

import com.broadcom.cooee.Cooee;
import com.letv.xiaoxiaoban.activity.ConnectWifiActivity;

public class CooeeSendThread extends Thread {
    final ConnectWifiActivity activity;
    private final String ssid;

    public CooeeSendThread(ConnectWifiActivity activity, String ssid) {
        this.activity = activity;
        this.ssid = ssid;
    }

    public void run() {
        // Clearing the handler first drops any earlier pending prompt, so only this run's 6000 ms
        // timeout remains.
        activity.handler.removeCallbacksAndMessages(null);
        activity.handler.postDelayed(new ConnectTimeoutRunnable(this), 6000L);
        // Keep broadcasting the network settings while syncing is active
        while (ConnectWifiActivity.isSyncing(activity)) {
            Cooee.send(ConnectWifiActivity.getSsid(activity), ssid,
                    ConnectWifiActivity.getIpAddress(activity));
        }
    }
}
