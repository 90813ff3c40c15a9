/*
 * Connects a VideoViewDemo to the bound LeSocketManagerService. Once bound, it stores the service
 * on the activity, registers the activity as the service's device state listener, starts the live
 * show and opens the loading dialog. Disconnection does nothing, so the stored reference is not
 * cleared here.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.letv.xiaoxiaoban.activity.VideoViewDemo;
import com.letv.xiaoxiaoban.service.LeSocketManagerService;

public class LiveServiceConnection implements ServiceConnection {
    final VideoViewDemo demo;

    public LiveServiceConnection(VideoViewDemo demo) {
        this.demo = demo;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        LeSocketManagerService.SocketManageBinder socketManageBinder = (LeSocketManagerService.SocketManageBinder) service;

        VideoViewDemo.setSocketService(demo, socketManageBinder.getService());

        if (VideoViewDemo.getSocketService(demo) != null) {
            VideoViewDemo.getSocketService(demo).setDeviceStateListener(demo);
            VideoViewDemo.getSocketService(demo).startLiveShow();

            demo.createLoadingDialog();
        }
    }
}
