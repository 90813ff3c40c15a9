/*
 * Starts the device version check. Each click runs a new VersionCheckTask through CustomAsyncTask
 * with this listener's activity, so every click issues a fresh request.
 */
package unnamed;

import android.view.View;

import com.letv.xiaoxiaoban.activity.DevicePropertyActivity;
import com.letv.xiaoxiaoban.util.CustomAsyncTask;

public class VersionCheckClickListener implements View.OnClickListener {
    final DevicePropertyActivity activity;

    public VersionCheckClickListener(DevicePropertyActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        CustomAsyncTask customAsyncTask = new CustomAsyncTask(
                activity, new VersionCheckTask(this));
        customAsyncTask.execute();
    }
}
