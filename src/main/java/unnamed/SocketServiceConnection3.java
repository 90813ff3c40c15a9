/*
 * Binding callback for the calendar screen. Once LeSocketManagerService is bound, it unwraps the
 * service from its binder and stores it on BabyCalenderActivity through the static setter. It then
 * makes the activity the service's device-state listener.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.letv.xiaoxiaoban.activity.BabyCalenderActivity;
import com.letv.xiaoxiaoban.service.LeSocketManagerService;

public class SocketServiceConnection3 implements ServiceConnection {
	final BabyCalenderActivity activity;

	public SocketServiceConnection3(BabyCalenderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
	}

	/** Stores the bound service and registers the calendar for the toy's play state. */
	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		LeSocketManagerService.SocketManageBinder binder = (LeSocketManagerService.SocketManageBinder) service;
		BabyCalenderActivity.setSocketService(activity, binder.getService());
		// Reads the stored service back and checks it for null before registering, so a binder
		// whose getService() returns null registers nothing.
		if (BabyCalenderActivity.getSocketService(activity) != null) {
			BabyCalenderActivity.getSocketService(activity).setDeviceStateListener(activity);
		}
	}
}
