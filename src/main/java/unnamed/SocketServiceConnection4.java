/*
 * Connects MainActivity to LeSocketManagerService once the service is bound. The binder is cast to
 * SocketManageBinder and its service is stored on the activity. The activity is then registered as
 * the device state listener, and device details are requested.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.letv.xiaoxiaoban.activity.MainActivity;
import com.letv.xiaoxiaoban.service.LeSocketManagerService;

public class SocketServiceConnection4 implements ServiceConnection {

	final MainActivity activity;

	public SocketServiceConnection4(final MainActivity activity){
		this.activity = activity;
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder binder) {
		// The cast assumes the binder comes from LeSocketManagerService; any other binder throws
		// ClassCastException.
		LeSocketManagerService.SocketManageBinder socServiceBinder = (LeSocketManagerService.SocketManageBinder) binder;
		MainActivity.setSocketService(activity, socServiceBinder.getService());

		// The listener is set before the request, so it is in place when the details are
		// requested.
		if (MainActivity.getSocketService(activity) != null) {
			MainActivity.getSocketService(activity).setDeviceStateListener(activity);
			MainActivity.getSocketService(activity).requestDeviceDetails();
		}
	}
}
