/*
 * Fetches the newest device version for the user's sno and compares it with the stored machine's
 * version. doInbackground loads the user from preferences if none is set and sends a GET to the
 * version endpoint. onRecieveData turns both version strings into plain integers. It then opens a
 * dialog with either an update prompt or an up-to-date message. When the request fails, nothing is
 * shown.
 */
package unnamed;

import android.app.Activity;

import com.letv.xiaoxiaoban.activity.DevicePropertyActivity;
import com.letv.xiaoxiaoban.intface.IAsyncTask;
import com.letv.xiaoxiaoban.util.HttpUtils;
import com.letv.xiaoxiaoban.util.LeXiaoXiaoBanLog;
import com.letv.xiaoxiaoban.util.ResponseResult;
import com.letv.xiaoxiaoban.util.LePreference;
import com.letv.xiaoxiaoban.util.Tools;

import java.util.HashMap;

class VersionCheckTask implements IAsyncTask {
    final VersionCheckClickListener owner;

    VersionCheckTask(VersionCheckClickListener owner) {
        this.owner = owner;
    }

    public void onRecieveData(Activity window, ResponseResult data) {
        if (data.isSuccess()) {
            // Whitespace and dots are stripped so a dotted version becomes one integer, e.g.
            // "2.0.1" becomes 201.
            int newestVersion = Tools.strToInt(data.data.replaceAll(
                            "[\\s.]",
                            ""));
            // Every non-digit run is removed from the machine's version, e.g. "V2.0.0" becomes
            // 200.
            int currentVersion = Tools.strToInt(DevicePropertyActivity.getMachine(owner.activity).version
                            .replaceAll("\\D+", ""));
            String text = "";
            // Only a strictly larger server number prompts an update; with 201 against 200 the
            // update text is built, and equal numbers count as current.
            if (newestVersion > currentVersion) {
                text = "最新设备版本号:Xiaoxiaoban-V" + data.data + ",请在设备上更新";
            }
            else {
                text = "您的版本已经是最新版本啦!";
            }
            DevicePropertyActivity.openVersionDialog(owner.activity, text);
            LeXiaoXiaoBanLog.e(DevicePropertyActivity.getTag(),
                    "current version :" + currentVersion + "newest version :"
                            + newestVersion);
        }
    }

    public ResponseResult doInbackground(Activity window) {
        // Falls back to the user saved in preferences so the sno lookup below has a user to read.
        if (DevicePropertyActivity.getUser(owner.activity) == null) {
            DevicePropertyActivity.setUser(owner.activity, LePreference.getInstance_2().getLeUser());
        }

        HashMap<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("sno", DevicePropertyActivity.getUser(owner.activity).sno);
        parameters.put("key", "YOUR_API_KEY");
        ResponseResult rr = HttpUtils.startRequest(HttpUtils.API_URL
                + "/api/machine/version", parameters, "GET");
        return rr;
    }
}
