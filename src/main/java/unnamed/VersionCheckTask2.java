/*
 * Checks for a newer app version. doInbackground sends a GET with the platform to the version
 * endpoint. onRecieveData parses the reply into an AppVersion and compares it with the installed
 * versionName. Only when the server value is larger does it show the update dialog through
 * showUpdateDialogFromOuter, passing the version text, the download URL and the description. A
 * failed reply that carries text shows that text as a short toast.
 */
package unnamed;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.Toast;

import com.letv.xiaoxiaoban.activity.MainActivity;
import com.letv.xiaoxiaoban.intface.IAsyncTask;
import com.letv.xiaoxiaoban.model.AppVersion;
import com.letv.xiaoxiaoban.parse.JsonSerializer;
import com.letv.xiaoxiaoban.util.HttpUtils;
import com.letv.xiaoxiaoban.util.ResponseResult;
import com.letv.xiaoxiaoban.util.Tools;

import java.util.HashMap;

public class VersionCheckTask2 implements IAsyncTask {

    final MainActivity activity;

    public VersionCheckTask2(final MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onRecieveData(final Activity currentActivity, final ResponseResult resp) {
        if(resp.isSuccess()) {
            // A null parse result skips the comparison.
            AppVersion version = (AppVersion) JsonSerializer.getInstance().deserialize(resp.data, AppVersion.class);
            if(version != null) {
                try {
                    PackageInfo packageInfo = this.activity.getPackageManager().getPackageInfo(this.activity.getPackageName(), 0);
                    // versions are compared by their digits only
                    int currentVersion = Integer.valueOf(packageInfo.versionName.replaceAll("\\D+", "")).intValue();
                    // Both strings keep only their digits before parsing. For example, installed
                    // 2.1.0 becomes 210 and server 2.2.0 becomes 220, so the dialog opens. A
                    // string with no digits throws NumberFormatException, which is caught below.
                    int latestVersion = Integer.valueOf(version.value.replaceAll("\\D+", "")).intValue();
                    if(latestVersion > currentVersion) {
                        MainActivity.showUpdateDialogFromOuter(this.activity, version.value, version.download_url, version.desc);
                    }
                } catch (NumberFormatException e) {
                    // Parse errors and a missing package are printed, and no dialog appears.
                    e.printStackTrace();
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
        } else if(Tools.isNotNullStr(resp.data)) {
            // A failed reply with empty data shows nothing.
            Toast.makeText(this.activity.getApplicationContext(), resp.data, Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public ResponseResult doInbackground(final Activity currentActivity) {
        HashMap params = new HashMap();
        params.put("platform", "android");
        params.put("key", "API_KEY_PLACEHOLDER");
        // GET to API_URL plus /api/1.0/member/app/version.
        return HttpUtils.startRequest((new StringBuilder(String.valueOf(HttpUtils.API_URL))).append("/api/1.0/member/app/version").toString(), params, "GET");
    }
}
