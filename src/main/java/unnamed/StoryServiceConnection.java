/*
 * Binds the private story screen to LeSocketManagerService. Once connected, it stores the service
 * on the activity, registers the activity as the device state listener, and requests device
 * details. A disconnect is ignored.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.letv.xiaoxiaoban.activity.PrivateStoryActivity;
import com.letv.xiaoxiaoban.service.LeSocketManagerService;

public class StoryServiceConnection implements ServiceConnection {
	final PrivateStoryActivity activity;
	
	public StoryServiceConnection(PrivateStoryActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onServiceDisconnected(ComponentName name) {

	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		// The cast works only for a binder that comes from LeSocketManagerService; any other
		// binder type throws ClassCastException.
		LeSocketManagerService.SocketManageBinder rb = (LeSocketManagerService.SocketManageBinder) service;
		PrivateStoryActivity.setSocketService(activity, rb.getService());
		// The listener is registered before requestDeviceDetails is called, so the activity can
		// receive the reply.
		if (PrivateStoryActivity.getSocketService(activity) != null) {
			PrivateStoryActivity.getSocketService(activity).setDeviceStateListener(activity);
			PrivateStoryActivity.getSocketService(activity).requestDeviceDetails();
		}
	}

}
