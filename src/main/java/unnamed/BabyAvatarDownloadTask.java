/*
 * Downloads an image with HTTP GET on a background thread. Back on the UI thread, it writes the
 * image as a PNG to the baby avatar path and stores that file's URI in the com.letv.user
 * preferences under baby_image. doInBackground passes its URLs to downloadBitmap, which uses only
 * the first. onPostExecute hands the result to saveAvatar, which skips a null bitmap, so a failed
 * download writes nothing.
 */
package unnamed;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;

import com.letv.xiaoxiaoban.activity.LoginActivity;
import com.letv.xiaoxiaoban.util.PathUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class BabyAvatarDownloadTask extends AsyncTask<String, Void, Bitmap> {

	/**
	 * Supplies the context for both the file path and the preferences.
	 */
	final LoginActivity activity;

	public BabyAvatarDownloadTask(final LoginActivity activity){
		this.activity = activity;
	}

	@Override
	protected Bitmap doInBackground(String... urls) {
		return downloadBitmap(urls);
	}

	@Override
	protected void onPostExecute(Bitmap bitmap) {
		this.saveAvatar(bitmap);
	}

	protected void saveAvatar(Bitmap bitmap){
		// A null bitmap comes from a failed download or from undecodable data, and nothing is
		// written in that case.
		if (bitmap != null) {
			String babyAvatarPath = PathUtil.getBabyAvatarPath(activity.getApplicationContext());
			File imageFile = new File(babyAvatarPath);
			FileOutputStream fos = null;
			try {
				fos = new FileOutputStream(imageFile);
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
				SharedPreferences sp = activity.getSharedPreferences("com.letv.user", LoginActivity.MODE_PRIVATE);
				Uri fileUri1 = Uri.fromFile(imageFile);
				// Reached only if opening the stream and compress did not throw; any exception
				// skips the preference update.
				sp.edit().putString("baby_image", fileUri1.toString()).apply();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// fos stays null if the file could not be opened, so close runs only on a stream
				// that was opened.
				if (fos != null) {
					try {
						fos.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	protected Bitmap downloadBitmap(String... params) {
		// Only the first URL is used; an empty argument array throws
		// ArrayIndexOutOfBoundsException.
		String url = params[0];
		Bitmap bitmap = null;
		try {
			URL url2;
			HttpURLConnection connection;
			url2 = new URL(url);
			connection = (HttpURLConnection) url2.openConnection();
			connection.setRequestMethod("GET");
			connection.connect();
			// decodeStream returns null for data it cannot decode, and saveAvatar then skips it.
			bitmap = BitmapFactory.decodeStream(connection.getInputStream());
		} catch (MalformedURLException e1) {
			e1.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Any caught error leaves bitmap null.
		return bitmap;
	}
}
