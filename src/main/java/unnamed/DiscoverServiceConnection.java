/*
 * On binding, casts the IBinder to the socket service's binder and stores the service in the
 * fragment. It then registers the fragment as the device-state listener before asking for device
 * details, so the fragment is already listening when the request goes out. A disconnect is not
 * handled.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.letv.xiaoxiaoban.fragment.TabNewDiscoverFragment;
import com.letv.xiaoxiaoban.service.LeSocketManagerService;

/**
 * Hands the bound socket service to the discover fragment, registers it for device state and
 * requests device details.
 */
public class DiscoverServiceConnection implements ServiceConnection {

	final TabNewDiscoverFragment fragment;

	public DiscoverServiceConnection(TabNewDiscoverFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		// The cast holds only for a service in this process whose binder is a SocketManageBinder.
		LeSocketManagerService.SocketManageBinder binder = (LeSocketManagerService.SocketManageBinder) service;
		TabNewDiscoverFragment.setSocketService(fragment, binder.getService());
		if (TabNewDiscoverFragment.getSocketService(fragment) != null) {
			TabNewDiscoverFragment.getSocketService(fragment).setDeviceStateListener(fragment);
			TabNewDiscoverFragment.getSocketService(fragment).requestDeviceDetails();
		}
	}
}
