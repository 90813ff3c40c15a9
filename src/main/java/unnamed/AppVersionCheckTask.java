/*
 * Checks the server for a newer app release in two steps. doInbackground sends a GET with platform
 * and key to the version endpoint, and onRecieveData takes that result, hides the loading dialog,
 * parses an AppVersion and compares its value with the installed versionName. A newer server
 * version opens the update dialog, and an equal or older one shows a short toast. A failed request
 * toasts the result's data text instead.
 */
package unnamed;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.Toast;

import com.letv.xiaoxiaoban.activity.SettingActivity;
import com.letv.xiaoxiaoban.intface.IAsyncTask;
import com.letv.xiaoxiaoban.model.AppVersion;
import com.letv.xiaoxiaoban.parse.JsonSerializer;
import com.letv.xiaoxiaoban.util.HttpUtils;
import com.letv.xiaoxiaoban.util.ResponseResult;

import java.util.HashMap;
import java.util.Map;

public class AppVersionCheckTask implements IAsyncTask {
    final SettingActivity activity;

    public AppVersionCheckTask(final SettingActivity activity){
        this.activity = activity;
    }


    @Override
    public void onRecieveData(Activity activity, ResponseResult result) {
        this.activity.dismissLoadingDialog();
        if (result.isSuccess()){
            AppVersion appVersion = JsonSerializer.getInstance().deserialize(result.data, AppVersion.class);
            if (appVersion != null){
                PackageInfo pkg;
                String versionName = "";
                try {
                    pkg = this.activity.getPackageManager().getPackageInfo(this.activity.getPackageName(), 0);
                    versionName = pkg.versionName;
                    // compare versions part by part (1.3.0 is newer than 1.2.10)
                    String[] current = versionName.replaceAll("^\\D+", "").split("\\D+");
                    // Leading non-digits are stripped and the rest is split on every run of
                    // non-digits, so "v1.2" gives [1, 2]. A name with no digits leaves an empty
                    // part, and Integer.valueOf then throws NumberFormatException, which is caught
                    // so nothing is shown.
                    String[] latest = appVersion.value.replaceAll("^\\D+", "").split("\\D+");
                    int diff = 0;
                    // The loop stops at the first part that differs, and a missing part counts as
                    // 0. For current 1.2 against latest 1.2.1 it computes 0, 0 and then 1, so the
                    // update dialog opens.
                    for (int i = 0; diff == 0 && i < Math.max(current.length, latest.length); i++) {
                        diff = (i < latest.length ? Integer.valueOf(latest[i]) : 0) - (i < current.length ? Integer.valueOf(current[i]) : 0);
                    }
                    if (diff > 0){
                        SettingActivity.showUpdateDialogFor(this.activity, appVersion.value, appVersion.download_url, appVersion.desc);
                    } else {
                        Toast.makeText(this.activity.getApplicationContext(), "当前已是最新版本", 0).show();
                    }
                } catch (NumberFormatException e){
                    e.printStackTrace();
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
        } else {
            Toast.makeText(this.activity.getApplicationContext(), result.data, 0).show();
        }
    }

    @Override
    public ResponseResult doInbackground(Activity activity) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("platform", "android");
        params.put("key", "YOUR_API_KEY");
        return HttpUtils.startRequest(HttpUtils.API_URL + "/api/1.0/member/app/version", params, "GET");
    }
}
