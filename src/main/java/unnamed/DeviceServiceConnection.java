/*
 * Links DevicePropertyActivity to the socket manager service. On connect it stores the service,
 * registers the activity as the device-state listener and requests the device details.
 * Disconnection does nothing.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.letv.xiaoxiaoban.activity.DevicePropertyActivity;
import com.letv.xiaoxiaoban.service.LeSocketManagerService.SocketManageBinder;

public class DeviceServiceConnection implements ServiceConnection {
    final DevicePropertyActivity activity;

    public DeviceServiceConnection(DevicePropertyActivity activity) {
        this.activity = activity;
    }

    public void onServiceDisconnected(ComponentName name) {

    }

    public void onServiceConnected(ComponentName name, IBinder service) {
        // The cast needs the bound service to return its SocketManageBinder.
        SocketManageBinder binder = (SocketManageBinder) service;
        DevicePropertyActivity.setSocketService(activity, binder.getService());
        if (DevicePropertyActivity.getSocketService(activity) != null) {
            // The listener is set before the request so the details reply has a receiver.
            DevicePropertyActivity.getSocketService(activity).setDeviceStateListener(activity);
            DevicePropertyActivity.getSocketService(activity).requestDeviceDetails();
        }
    }
}
