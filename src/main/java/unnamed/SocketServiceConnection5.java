/*
 * Receives the socket manager service binding for MyDownloadedActivity and hands the service
 * instance to it. The binder must be a SocketManageBinder, which only works for a service in the
 * same process. Disconnecting leaves the stored reference untouched.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.letv.xiaoxiaoban.activity.MyDownloadedActivity;
import com.letv.xiaoxiaoban.service.LeSocketManagerService;

public class SocketServiceConnection5 implements ServiceConnection {
	
	final MyDownloadedActivity activity;
	
	public SocketServiceConnection5(MyDownloadedActivity activity){
		this.activity = activity;
	}
	
	@Override
    public void onServiceDisconnected(ComponentName name) {
 	}

 	@Override
    public void onServiceConnected(ComponentName name, IBinder service) {
	 	LeSocketManagerService.SocketManageBinder binder  = (LeSocketManagerService.SocketManageBinder) service;
	 	MyDownloadedActivity.setSocketService(activity, binder.getService());
 	}

}
