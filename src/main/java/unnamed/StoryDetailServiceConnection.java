/*
 * Links StoryDetailActivity to the socket service. On connection it takes the service from the
 * binder and stores it on the activity. It then registers the activity for device and download
 * state callbacks and asks for device details. Disconnection does nothing, so the activity keeps
 * the last service reference.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.letv.xiaoxiaoban.activity.StoryDetailActivity;
import com.letv.xiaoxiaoban.service.LeSocketManagerService;

public class StoryDetailServiceConnection implements ServiceConnection {

	final StoryDetailActivity activity;

	public StoryDetailServiceConnection(StoryDetailActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {

		// The cast requires the binder returned by LeSocketManagerService; any other binder type
		// throws ClassCastException.
		LeSocketManagerService.SocketManageBinder binder = (LeSocketManagerService.SocketManageBinder) service;

		StoryDetailActivity.setSocketService(activity, binder.getService());

		if (StoryDetailActivity.getSocketService(activity) != null) {

			StoryDetailActivity.getSocketService(activity).setDeviceStateListener(activity);

			StoryDetailActivity.getSocketService(activity).setDownloadStateListener(activity);

			// Both listeners are set before the request, so the activity is already registered
			// when the service reports device details.
			StoryDetailActivity.getSocketService(activity).requestDeviceDetails();
		}

	}

}
