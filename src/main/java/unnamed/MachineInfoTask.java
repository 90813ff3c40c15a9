/*
 * Loads the member's machine record and applies it to the device property screen. doInbackground
 * resolves the user, then requests the machine by the id taken from that user; onRecieveData
 * passes the payload to applyMachineInfo only on success, so a failed call leaves the screen as it
 * was and shows nothing.
 */
package unnamed;

import android.app.Activity;

import com.letv.xiaoxiaoban.activity.DevicePropertyActivity;
import com.letv.xiaoxiaoban.intface.IAsyncTask;
import com.letv.xiaoxiaoban.util.HttpUtils;
import com.letv.xiaoxiaoban.util.ResponseResult;
import com.letv.xiaoxiaoban.util.LePreference;
import com.letv.xiaoxiaoban.util.Tools;

import java.util.HashMap;

public class MachineInfoTask implements IAsyncTask {

    final DevicePropertyActivity activity;

    public MachineInfoTask(final DevicePropertyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRecieveData(Activity activity, ResponseResult result) {
        if (result.isSuccess()) {
            DevicePropertyActivity.applyMachineInfo(this.activity, result.data);
        }
    }

    @Override
    public ResponseResult doInbackground(Activity activity) {
        if (DevicePropertyActivity.getUser(this.activity) == null) {
            DevicePropertyActivity.setUser(this.activity, LePreference.getInstance_2().getLeUser());
        }
        final String sno = DevicePropertyActivity.getUser(this.activity).sno;
        // The machine id becomes the last path segment, e.g. id 42 gives .../member/machine/42.
        final String machineId = DevicePropertyActivity.getUser(this.activity).getMachine().id;
        final HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("sno", sno);
        map.put("key", "YOUR_API_KEY");
        return HttpUtils.startRequest(HttpUtils.API_URL + "/api/1.0/member/machine/" + machineId, map, "GET");
    }
}
