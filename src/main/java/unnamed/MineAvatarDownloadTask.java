/*
 * Downloads the parent's avatar image off the main thread and applies it to the mine fragment. On
 * the main thread, a decoded bitmap is written as a PNG to the elder avatar path, its file URI is
 * stored under parent_image in the user preferences, and the head and VIP views are refreshed.
 * When no bitmap is available, a default icon is chosen from the user's callname instead. The
 * download step matches the one used for the baby avatar.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;

import com.letv.xiaoxiaoban.R;
import com.letv.xiaoxiaoban.fragment.TabMineFragment;
import com.letv.xiaoxiaoban.util.PathUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class MineAvatarDownloadTask extends AsyncTask<String, Void, Bitmap> {

	final TabMineFragment fragment;

	public MineAvatarDownloadTask(TabMineFragment fragment) {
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

	protected void saveAvatar(Bitmap bmp) {
		if (bmp != null) {
			String path = PathUtil.getElderAvatarPath(fragment.context.getApplicationContext());
			File avatarFile = new File(path);
			FileOutputStream fos = null;
			try {
				fos = new FileOutputStream(avatarFile);
				// PNG is lossless, so compress ignores the quality value 100.
				bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
				SharedPreferences preferences = fragment.context.getSharedPreferences("com.letv.user", Context.MODE_PRIVATE);
				Uri fileUri = Uri.fromFile(avatarFile);
				preferences.edit().putString("parent_image", fileUri.toString()).apply();
				TabMineFragment.refreshHeadAndVip(fragment);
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
		} else {
			// Without a user or callname, no default icon is chosen and the current image stays.
			if (TabMineFragment.getUser(fragment) == null || TabMineFragment.getUser(fragment).callname == null) {
				return;
			}
			// A callname containing father, paternal grandfather or maternal grandfather selects
			// the father icon. For example, "宝宝爸爸" contains 爸爸 and gets the father icon, while
			// "妈妈" gets the mother icon.
			if (TabMineFragment.getUser(fragment).callname.contains("爸爸") || TabMineFragment.getUser(fragment).callname.contains("爷爷")
					|| TabMineFragment.getUser(fragment).callname.contains("外公")) {
				TabMineFragment.getHomeFaceImageView(fragment).setImageResource(R.drawable.home_icon_farther);
			} else {
				TabMineFragment.getHomeFaceImageView(fragment).setImageResource(R.drawable.home_icon_mother);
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

			// decodeStream returns null for undecodable data, which leads to the default-icon
			// branch.
			bitmap = BitmapFactory.decodeStream(is);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bitmap;
	}
}
