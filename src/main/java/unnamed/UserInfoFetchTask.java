/*
 * Subclass of BabyAvatarDownloadTask that takes the downloaded bitmap and writes it as PNG to the
 * elder-avatar path. It records that file's URI under parent_image in the user preferences. It
 * then closes the login dialog, shows the success alert and navigates on.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.letv.xiaoxiaoban.activity.LoginActivity;
import com.letv.xiaoxiaoban.util.PathUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** After login: keeps the parent's avatar as the elder image, then leaves the login screen. */
public class UserInfoFetchTask extends BabyAvatarDownloadTask {

	public UserInfoFetchTask(LoginActivity activity) {
		super(activity);
	}

	@Override
	protected void saveAvatar(Bitmap bitmap) {
		// With a null bitmap nothing is written, but the dialog, the alert and the navigation
		// below still run, so login goes on without an avatar.
		if (bitmap != null) {
			File elderImage = new File(PathUtil.getElderAvatarPath(activity.getApplicationContext()));
			FileOutputStream fos = null;
			try {
				fos = new FileOutputStream(elderImage);
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
				activity.getSharedPreferences("com.letv.user", Context.MODE_PRIVATE).edit()
						.putString("parent_image", Uri.fromFile(elderImage).toString()).apply();
			} catch (IOException e) {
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
		activity.dismissLoadingDialog();
		activity.showAlert("登录成功!");
		LoginActivity.triggerNavigate(activity);
	}
}
