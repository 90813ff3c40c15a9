/*
 * Downloads an image from the URL passed as the first execute argument on a background thread,
 * then writes it as a PNG to the path from PathUtil.getBabyAvatarPath on the UI thread. It also
 * stores that file's Uri string under "baby_image" in the user preferences. loadBitmap returns
 * null on any network or decode failure. saveBitmap then does nothing, so the preference keeps its
 * previous value.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;

import com.letv.xiaoxiaoban.activity.SplashActivity;
import com.letv.xiaoxiaoban.util.PathUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class BabyAvatarLoadTask extends AsyncTask<String, Void, Bitmap> {

	final SplashActivity activity;

	public BabyAvatarLoadTask(SplashActivity activity) {
		super();

		this.activity = activity;
	}

	@Override
	protected Bitmap doInBackground(String... params) {

		return loadBitmap(params);
	}

	@Override
	protected void onPostExecute(Bitmap result) {

		// onPostExecute runs on the main thread, so the file write and the preference edit happen
		// there rather than in doInBackground.
		saveBitmap(result);
	}

	protected void saveBitmap(final Bitmap bitmap) {

		if (bitmap != null) {

			final String filepath = PathUtil.getBabyAvatarPath(activity.getApplicationContext());

			File file = new File(filepath);
			FileOutputStream fos = null;

			try {
				// FileOutputStream truncates an existing file, so each run overwrites the previous
				// avatar at the same path.
				fos = new FileOutputStream(file);

				// PNG is lossless, so the quality value of 100 has no effect on the output.
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);

				final SharedPreferences preferences = activity.getSharedPreferences("com.letv.user", Context.MODE_PRIVATE);

				Uri sourceUri = Uri.fromFile(file);

				// The preference is written only if opening and compressing did not throw. apply()
				// persists the change asynchronously.
				preferences.edit().putString("baby_image", sourceUri.toString()).apply();

			}
			catch (Exception e) {

				e.printStackTrace();
			}
			finally {
				try {
					if (fos != null) {

						fos.close();
					}

				}
				catch (IOException e) {

					e.printStackTrace();
				}
			}
		}

	}

	protected Bitmap loadBitmap(String... params) {

		final URL url;

		Bitmap bitmap = null;

		// Only params[0] is read and any extra arguments are ignored. Calling with no arguments
		// throws ArrayIndexOutOfBoundsException, which the try below does not catch.
		final String imgUrl = params[0];

		try {
			url = new URL(imgUrl);

			final HttpURLConnection connection = (HttpURLConnection) url.openConnection();

			connection.setRequestMethod("GET");
			connection.connect();

			final InputStream inputStream = connection.getInputStream();
			// decodeStream returns null when the bytes are not a decodable image, and that null
			// reaches the check in saveBitmap.
			bitmap = BitmapFactory.decodeStream(inputStream);

		}
		catch (MalformedURLException e) {

			e.printStackTrace();
		}
		catch (IOException e) {

			e.printStackTrace();
		}

		return bitmap;
	}

}
