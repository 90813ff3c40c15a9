/*
 * Connects the completed-downloads fragment to the socket-manager service. On connection it stores
 * the service on the fragment and registers the fragment's own listener for download-state
 * changes. It then loads page 0 when the fragment is finished and shows story type 0.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.letv.xiaoxiaoban.fragment.CompleteDownloadFragment;
import com.letv.xiaoxiaoban.service.LeSocketManagerService;

public class DownloadServiceConnection implements ServiceConnection {

    final CompleteDownloadFragment fragment;

    public DownloadServiceConnection(CompleteDownloadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onServiceDisconnected(ComponentName arg0) {
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The cast succeeds only for a binder of LeSocketManagerService's SocketManageBinder type;
        // any other binder throws ClassCastException.
        LeSocketManagerService.SocketManageBinder sb = (LeSocketManagerService.SocketManageBinder) service;
        CompleteDownloadFragment.setSocketService(fragment, sb.getService());
        // The listener is registered right after the service is stored, so the service can report
        // download state before the first page loads.
        CompleteDownloadFragment.getSocketService(fragment).setDownloadStateListener(CompleteDownloadFragment.getSelf(fragment));
        if (CompleteDownloadFragment.isFinished(fragment) && CompleteDownloadFragment.getStoryType(fragment) == 0) {
            CompleteDownloadFragment.loadPageFor(fragment, 0);
        }
    }
}
