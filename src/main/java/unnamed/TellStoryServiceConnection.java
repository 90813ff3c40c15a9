/*
 * Connects TabTellStoryActivity to the socket manager service. When bound, it takes the service
 * from the binder, stores it on the activity, registers the activity as the device-state listener
 * and asks for device details.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.letv.xiaoxiaoban.activity.TabTellStoryActivity;
import com.letv.xiaoxiaoban.service.LeSocketManagerService.SocketManageBinder;

public class TellStoryServiceConnection implements ServiceConnection {
	final TabTellStoryActivity activity;

	public TellStoryServiceConnection(TabTellStoryActivity _activity) {
		activity = _activity;
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {

	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		// The cast expects the service's own SocketManageBinder; a binder of any other type throws
		// ClassCastException.
		SocketManageBinder binder = (SocketManageBinder) service;
		TabTellStoryActivity.setSocketService(activity, binder.getService());
		// Registration and the request happen only when getService returned non-null, and the
		// listener is set first so that replies to requestDeviceDetails can reach the activity.
		if (TabTellStoryActivity.getSocketService(activity) != null) {
			TabTellStoryActivity.getSocketService(activity).setDeviceStateListener(activity);
			TabTellStoryActivity.getSocketService(activity).requestDeviceDetails();
		}
	}
}
