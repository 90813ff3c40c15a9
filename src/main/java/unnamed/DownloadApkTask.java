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

    public DownloadApkTask(SettingActivity paramSettingActivity, Context paramContext) {
        activity = paramSettingActivity;
        context = paramContext;
    }

    @Override
    protected String doInBackground(String... paramArrayOfString) {
        return downloadFile(paramArrayOfString);
    }

    // Returns the saved file path, an error text, or null when cancelled.
    protected String downloadFile(String[] paramArrayOfString) {
        InputStream localInputStream = null;
        OutputStream localOutputStream = null;
        HttpURLConnection localHttpURLConnection = null;
        try {
            localHttpURLConnection = (HttpURLConnection) new URL(paramArrayOfString[0]).openConnection();
            localHttpURLConnection.connect();
            if (localHttpURLConnection.getResponseCode() != 200) {
                String serverMessage = "Server returned HTTP " + localHttpURLConnection.getResponseCode() + " " + localHttpURLConnection.getResponseMessage();
                return serverMessage;
            }
            int length = localHttpURLConnection.getContentLength();
            localInputStream = localHttpURLConnection.getInputStream();
            String apkPath = Environment.getExternalStorageDirectory().getAbsolutePath();
            apkPath = apkPath + "/download/com.letv.xiaoxiaoban" + paramArrayOfString[1] + ".apk";
            File localFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/download/");
            if (!localFile.exists())
                localFile.mkdir();
            localOutputStream = new FileOutputStream(apkPath);
            byte[] arrayOfByte = new byte[4096];
            long l = 0L;
            while (true) {
                int i = localInputStream.read(arrayOfByte);
                if (i == -1)
                    return apkPath;
                if (isCancelled()) {
                    localInputStream.close();
                    return null;
                }
                l += i;
                if (length > 0)
                    publishProgress(new Integer[]{Integer.valueOf((int) (100L * l / length))});
                localOutputStream.write(arrayOfByte, 0, i);
            }
        } catch (Exception localException) {
            return localException.toString();
        } finally {
            try {
                if (localOutputStream != null)
                    localOutputStream.close();
                if (localInputStream != null)
                    localInputStream.close();
            } catch (IOException localIOException) {
            }
            if (localHttpURLConnection != null)
                localHttpURLConnection.disconnect();
        }
    }

    @Override
    protected void onPostExecute(String paramString) {
        showResult(paramString);
    }

    @Override
    protected void onCancelled() {
        showResult(null);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        this.wakeLock = ((PowerManager) this.context.getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getName());
        this.wakeLock.acquire();
        if (!this.activity.isFinishing())
            SettingActivity.getProgressDialog(this.activity).show();
    }

    @Override
    protected void onProgressUpdate(Integer[] paramArrayOfInteger) {
        super.onProgressUpdate(paramArrayOfInteger);
        SettingActivity.getProgressDialog(this.activity).setIndeterminate(false);
        SettingActivity.getProgressDialog(this.activity).setMax(100);
        SettingActivity.getProgressDialog(this.activity).setProgress(paramArrayOfInteger[0].intValue());
    }

    protected void showResult(String paramString) {
        this.wakeLock.release();
        SettingActivity.getProgressDialog(this.activity).dismiss();
        // Only a saved file is opened; any other text is an error.
        if ((paramString != null) && new File(paramString).isFile()) {
            Toast.makeText(this.context, "File downloaded :" + paramString, Toast.LENGTH_LONG).show();
            Intent localIntent = new Intent("android.intent.action.VIEW");
            File localFile = new File(paramString);
            localIntent.addFlags(268435456);
            localIntent.setDataAndType(Uri.fromFile(localFile), "application/vnd.android.package-archive");
            this.activity.startActivity(localIntent);
            return;
        }
        if (paramString != null)
            Toast.makeText(this.context, "Download error: " + paramString, Toast.LENGTH_LONG).show();
    }
}
