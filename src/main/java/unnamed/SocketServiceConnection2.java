/*
 * Connects the mine fragment to the socket manager service. On connection it unwraps the service
 * from the binder, stores it on the fragment, registers the fragment as the device-state listener
 * and requests device details. Disconnection is ignored.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.letv.xiaoxiaoban.fragment.TabMineFragment;
import com.letv.xiaoxiaoban.service.LeSocketManagerService;

public class SocketServiceConnection2 implements ServiceConnection {
	final TabMineFragment fragment;

	public SocketServiceConnection2(TabMineFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		// The cast assumes the binder is the service's local binder, which holds only when the
		// service runs in this process.
		LeSocketManagerService.SocketManageBinder binder = (LeSocketManagerService.SocketManageBinder) service;
		TabMineFragment.setSocketService(fragment, binder.getService());
		if (TabMineFragment.getSocketService(fragment) != null) {
			TabMineFragment.getSocketService(fragment).setDeviceStateListener(fragment);
			TabMineFragment.getSocketService(fragment).requestDeviceDetails();
		}
	}
}
