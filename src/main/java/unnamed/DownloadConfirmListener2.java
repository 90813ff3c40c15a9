/*
 * Confirms an app update from a dialog. It replaces the activity's progress dialog with a new
 * cancelable one and starts ApkDownloadTask with the URL and the file name. It then links
 * cancellation of that progress dialog to the running task through DownloadCancelListener2.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.letv.xiaoxiaoban.activity.MainActivity;

public class DownloadConfirmListener2 implements DialogInterface.OnClickListener {

    final MainActivity activity;

    private final String downloadUrl;
    private final String fileName;

    public DownloadConfirmListener2(final MainActivity activity, final String downloadUrl, final String fileName) {
        this.activity = activity;
        this.downloadUrl = downloadUrl;
        this.fileName = fileName;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
        // The new dialog replaces whatever MainActivity held, and the setters below configure it
        // through the same accessor.
        MainActivity.setProgressDialog(this.activity, new ProgressDialog(this.activity, 2131230750));
        MainActivity.getProgressDialog(this.activity).setMessage("正在下载最新版本......");
        MainActivity.getProgressDialog(this.activity).setIndeterminate(true);
        MainActivity.getProgressDialog(this.activity).setProgressStyle(1);
        MainActivity.getProgressDialog(this.activity).setCancelable(true);
        ApkDownloadTask downloadTask = new ApkDownloadTask(activity, activity);
        // The task receives the URL first and the file name second.
        downloadTask.execute(new String[]{downloadUrl, fileName});
        // The cancel listener is attached after execute, so it holds the task that is already
        // running.
        MainActivity.getProgressDialog(this.activity).setOnCancelListener(new DownloadCancelListener2(this, downloadTask));
    }
}
