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
                    // compare versions by their digits only
                    int currentVersion = Integer.valueOf(versionName.replaceAll("\\D+", ""));
                    int latestVersion = Integer.valueOf(appVersion.value.replaceAll("\\D+",""));
                    if (latestVersion > currentVersion){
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
