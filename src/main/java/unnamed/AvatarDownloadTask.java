/*
 * Downloads an image from a URL off the main thread and saves it as the baby avatar.
 * doInBackground passes the first parameter to downloadBitmap, and onPostExecute, which AsyncTask
 * runs on the main thread, hands the bitmap to saveAvatar. saveAvatar writes a PNG to the baby
 * avatar path, stores that file's URI under baby_image in the user preferences and then asks the
 * index fragment to reload its head icon.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;

import com.letv.xiaoxiaoban.fragment.TabIndexFragment;
import com.letv.xiaoxiaoban.util.PathUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class AvatarDownloadTask extends AsyncTask<String, Void, Bitmap> {

	final TabIndexFragment fragment;

	public AvatarDownloadTask(TabIndexFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	protected Bitmap doInBackground(String... param) {
		return downloadBitmap(param);
	}

	@Override
	protected void onPostExecute(Bitmap obj) {
		saveAvatar(obj);
	}

	/**
	 * A null bitmap from a failed download or decode leaves the saved file and the baby_image
	 * preference untouched.
	 */
	protected void saveAvatar(Bitmap bmp) {
		if (bmp != null) {
			String path = PathUtil.getBabyAvatarPath(fragment.context.getApplicationContext());
			File avatarFile = new File(path);
			FileOutputStream fos = null;
			try {
				fos = new FileOutputStream(avatarFile);
				// PNG is lossless, so compress ignores the quality value 100.
				bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
				SharedPreferences preferences = fragment.context.getSharedPreferences("com.letv.user", Context.MODE_PRIVATE);
				Uri fileUri = Uri.fromFile(avatarFile);
				preferences.edit().putString("baby_image", fileUri.toString()).apply();
				TabIndexFragment.reloadHeadIcon(fragment);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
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

	protected Bitmap downloadBitmap(String... param) {
		// Only the first parameter is read, so execute needs at least one URL.
		String url = param[0];
		Bitmap bitmap = null;
		try {
			URL avaUrl = new URL(url);

			HttpURLConnection conn = (HttpURLConnection) avaUrl.openConnection();

			conn.setRequestMethod("GET");
			conn.connect();

			InputStream is = conn.getInputStream();

			// decodeStream returns null when the bytes are not a decodable image, and saveAvatar
			// then does nothing.
			bitmap = BitmapFactory.decodeStream(is);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bitmap;
	}
}
