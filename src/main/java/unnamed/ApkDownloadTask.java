/*
 * Downloads an APK over HTTP on a worker thread, saves it in the external storage download folder
 * and then opens the package installer for it. onPreExecute takes a partial wake lock and shows
 * the activity's progress dialog. doInBackground then streams the file and publishes percentages.
 * Either onPostExecute or onCancelled releases the lock. doInBackground returns the saved path on
 * success, null on cancel and an error text otherwise, and onPostExecute tells these apart by
 * checking whether the string names an existing file.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.PowerManager;
import android.widget.Toast;

import com.letv.xiaoxiaoban.activity.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ApkDownloadTask extends AsyncTask<String, Integer, String> {
	
	final MainActivity activity;
	private final Context context;
	/**
	 * Created in onPreExecute and released in onPostExecute or onCancelled, so both release paths
	 * depend on onPreExecute having run first.
	 */
	private PowerManager.WakeLock wakeLock;

	public ApkDownloadTask(MainActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	@Override
	protected String doInBackground(String... sArr) {
		InputStream input = null;
		OutputStream output = null;
		HttpURLConnection connection = null;
		try {
			URL url = new URL(sArr[0]);
			connection = (HttpURLConnection) url.openConnection();
			connection.connect();

			// expect HTTP 200 OK, so we don't mistakenly save error report
			// instead of the file
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return "Server returned HTTP " + connection.getResponseCode() + " "
						+ connection.getResponseMessage();
			}

			// this will be useful to display download percentage
			// might be -1: server did not report the length
			int fileLength = connection.getContentLength();

			// download the file
			input = connection.getInputStream();

			// For a suffix of "_2" the file becomes download/com.letv.xiaoxiaoban_2.apk under
			// external storage.
			String savePath = Environment.getExternalStorageDirectory().getAbsolutePath()
					+ "/download/com.letv.xiaoxiaoban" + sArr[1] + ".apk";
			File dstDir = new File(Environment.getExternalStorageDirectory()
					.getAbsolutePath() + "/download/");
			// mkdir creates only the last directory level and its result is not checked, so a
			// failure shows up later when FileOutputStream throws.
			if (!dstDir.exists()) {
				dstDir.mkdir();
			}

			output = new FileOutputStream(savePath);

			byte data[] = new byte[4096];
			long total = 0;
			int count;
			while ((count = input.read(data)) != -1) {
				// allow canceling
				if (isCancelled()) {
					input.close();
					return null;
				}
				total += count;
				// publishing the progress....
				if (fileLength > 0) { // only if total length is known
					// The percentage is computed as a long before the cast. With 1048576 bytes in
					// total and 524288 read, the value is 524288*100/1048576 = 50. When the length
					// is -1 or 0, no progress is published and the dialog stays indeterminate.
					publishProgress((int) (total * 100 / fileLength));
				}
				output.write(data, 0, count);
			}
			return savePath;
		} catch (Exception e) {
			// Any failure becomes its text, and onPostExecute shows that text as a download error
			// because it names no file.
			return e.toString();
		} finally {
			try {
				if (output != null) {
					output.close();
				}
				if (input != null) {
					input.close();
				}
			} catch (IOException ignored) {
			}
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// take CPU lock to prevent CPU from going off if the user
		// presses the power button during download
		PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getName());
		wakeLock.acquire();

		// The dialog is shown only while the activity is not finishing.
		if (!activity.isFinishing()) {
			MainActivity.getProgressDialog(activity).show();
		}
	}

	@Override
	protected void onProgressUpdate(Integer... progress) {
		super.onProgressUpdate(progress);
		// if we get here, length is known, now set indeterminate to false
		MainActivity.getProgressDialog(activity).setIndeterminate(false);
		MainActivity.getProgressDialog(activity).setMax(100);
		MainActivity.getProgressDialog(activity).setProgress(progress[0]);
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
		// onPostExecute is not called after a cancel, so release the CPU lock here
		wakeLock.release();
	}

	@Override
	protected void onPostExecute(String result) {
		wakeLock.release();
		MainActivity.getProgressDialog(activity).dismiss();
		// Only a saved file is installed; any other result is an error message.
		if (result != null && new File(result).isFile()) {
			Toast.makeText(context, "File downloaded :" + result, Toast.LENGTH_LONG).show();
			Intent intent = new Intent(Intent.ACTION_VIEW);
			File file = new File(result);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// Uri.fromFile gives a file URI, which is paired with the APK MIME type so that the
			// installer handles the intent.
			intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
			activity.startActivity(intent);
		} else if (result != null) {
			Toast.makeText(context, "Download error: " + result, Toast.LENGTH_LONG).show();
		}
	}
}
