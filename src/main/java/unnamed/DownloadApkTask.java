/*
 * Downloads an APK in the background and then opens the installer for it. onPreExecute takes a
 * partial wake lock and shows the settings screen's progress dialog. The worker streams the file
 * into the external download folder and publishes percentages as it goes. showResult runs after
 * either completion or cancellation: it releases the lock, closes the dialog, and then either
 * launches the install view or shows an error. The params are the URL and a suffix for the file
 * name.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.PowerManager;
import android.widget.Toast;

import com.letv.xiaoxiaoban.activity.SettingActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadApkTask extends AsyncTask<String, Integer, String> {
    private final Context context;
    private PowerManager.WakeLock wakeLock;
    final SettingActivity activity;

    public DownloadApkTask(SettingActivity settingActivity, Context ctx) {
        activity = settingActivity;
        context = ctx;
    }

    @Override
    protected String doInBackground(String... params) {
        return downloadFile(params);
    }

    // Returns the saved file path, an error text, or null when cancelled.
    protected String downloadFile(String[] params) {
        InputStream input = null;
        OutputStream output = null;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(params[0]).openConnection();
            connection.connect();
            // Any status other than 200 ends the task with the status text. showResult then
            // reports that text as an error, because it is not a file path.
            if (connection.getResponseCode() != 200) {
                String serverMessage = "Server returned HTTP " + connection.getResponseCode() + " " + connection.getResponseMessage();
                return serverMessage;
            }
            // The length is -1 when the server sends none, and in that case no progress is
            // published.
            int length = connection.getContentLength();
            input = connection.getInputStream();
            String apkPath = Environment.getExternalStorageDirectory().getAbsolutePath();
            // The suffix is placed directly into the name, so a params[1] of "_2" gives
            // .../download/com.letv.xiaoxiaoban_2.apk.
            apkPath = apkPath + "/download/com.letv.xiaoxiaoban" + params[1] + ".apk";
            File downloadDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/download/");
            // Only the last folder level is created, and the result of mkdir is not checked. A
            // missing folder therefore shows up as an exception when the file is opened.
            if (!downloadDir.exists())
                downloadDir.mkdir();
            output = new FileOutputStream(apkPath);
            byte[] arrayOfByte = new byte[4096];
            long l = 0L;
            while (true) {
                int i = input.read(arrayOfByte);
                if (i == -1)
                    return apkPath;
                // Cancellation is checked after each read, and a cancelled task returns null.
                if (isCancelled()) {
                    input.close();
                    return null;
                }
                l += i;
                if (length > 0)
                    publishProgress(new Integer[]{Integer.valueOf((int) (100L * l / length))});
                output.write(arrayOfByte, 0, i);
            }
        } catch (Exception e) {
            return e.toString();
        } finally {
            try {
                if (output != null)
                    output.close();
                if (input != null)
                    input.close();
            } catch (IOException ignored) {
            }
            if (connection != null)
                connection.disconnect();
        }
    }

    @Override
    protected void onPostExecute(String result) {
        showResult(result);
    }

    @Override
    protected void onCancelled() {
        // Cancellation goes through showResult with null, so the lock and the dialog are released
        // but no toast is shown.
        showResult(null);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The partial wake lock keeps the CPU running while the screen may be off. It is released
        // only in showResult.
        this.wakeLock = ((PowerManager) this.context.getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getName());
        this.wakeLock.acquire();
        if (!this.activity.isFinishing())
            SettingActivity.getProgressDialog(this.activity).show();
    }

    @Override
    protected void onProgressUpdate(Integer[] values) {
        super.onProgressUpdate(values);
        // Every update sets the dialog to a determinate bar running from 0 to 100.
        SettingActivity.getProgressDialog(this.activity).setIndeterminate(false);
        SettingActivity.getProgressDialog(this.activity).setMax(100);
        SettingActivity.getProgressDialog(this.activity).setProgress(values[0].intValue());
    }

    protected void showResult(String result) {
        this.wakeLock.release();
        SettingActivity.getProgressDialog(this.activity).dismiss();
        // Only a saved file is opened; any other text is an error.
        if ((result != null) && new File(result).isFile()) {
            Toast.makeText(this.context, "File downloaded :" + result, Toast.LENGTH_LONG).show();
            Intent intent = new Intent("android.intent.action.VIEW");
            File apkFile = new File(result);
            intent.addFlags(268435456);
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
            this.activity.startActivity(intent);
            return;
        }
        // A null result means the task was cancelled, and no message is shown for it.
        if (result != null)
            Toast.makeText(this.context, "Download error: " + result, Toast.LENGTH_LONG).show();
    }
}
