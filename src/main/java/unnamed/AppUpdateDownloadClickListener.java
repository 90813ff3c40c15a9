/*
 * Handles the confirm button of an update prompt by closing the prompt and building a cancelable,
 * indeterminate, horizontal progress dialog that is stored on the activity. It then starts a
 * DownloadApkTask with the download URL and version code, and ties cancelling that dialog to the
 * running task.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.letv.xiaoxiaoban.activity.SettingActivity;

public class AppUpdateDownloadClickListener implements DialogInterface.OnClickListener{
    final SettingActivity activity;
    private final String downloadUrl;
    private final String versionCode;

    public AppUpdateDownloadClickListener(final SettingActivity activity, String downloadUrl, String versionCode){
        this.activity = activity;
        this.downloadUrl = downloadUrl;
        this.versionCode = versionCode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The new dialog is stored on the activity first, because every later line reads it back
        // through getProgressDialog.
        SettingActivity.setProgressDialog(activity, new ProgressDialog(activity, 2131230750));
        SettingActivity.getProgressDialog(activity).setMessage("正在下载最新版本......");

        SettingActivity.getProgressDialog(activity).setIndeterminate(true);
        SettingActivity.getProgressDialog(activity).setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        SettingActivity.getProgressDialog(activity).setCancelable(true);

        final DownloadApkTask task = new DownloadApkTask(activity, activity);
        task.execute(this.downloadUrl, this.versionCode);

        // The cancel listener is attached after execute, so it receives the instance that is
        // already running.
        SettingActivity.getProgressDialog(activity).setOnCancelListener(new CancelDownloadListener(this, task));
    }
}
