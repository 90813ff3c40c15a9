/*
 * Links the fragment to the socket manager service: once connected, the binder's service is stored
 * on the fragment, the fragment is registered as its device-state listener, and device details are
 * requested.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.letv.xiaoxiaoban.fragment.TabAnimationFragment;
import com.letv.xiaoxiaoban.service.LeSocketManagerService;

public class SocketServiceConnection implements ServiceConnection {

  final TabAnimationFragment fragment;

  public SocketServiceConnection(TabAnimationFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onServiceDisconnected(ComponentName componentName) {

  }

  @Override
  public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
    // The cast requires a SocketManageBinder from LeSocketManagerService; any other binder type
    // throws ClassCastException.
    LeSocketManagerService.SocketManageBinder binder = (LeSocketManagerService.SocketManageBinder) iBinder;
    TabAnimationFragment.setSocketService(fragment, binder.getService());
    if(TabAnimationFragment.getSocketService(fragment) != null) {
      TabAnimationFragment.getSocketService(fragment).setDeviceStateListener(fragment);
      TabAnimationFragment.getSocketService(fragment).requestDeviceDetails();
    }
  }
}
