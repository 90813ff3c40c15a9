/*
 * Downloads an image on a worker thread and writes it as a PNG to the elder avatar path. It then
 * records the file's URI under "parent_image" in the "com.letv.user" preferences and ends the
 * loading state on the activity. When isNeedCache is false, it also shows the login success alert
 * and routes onward.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;

import com.letv.xiaoxiaoban.activity.MainActivity;
import com.letv.xiaoxiaoban.util.PathUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class AvatarDownloadTask2 extends AsyncTask<String, Void, Bitmap> {
	
	final MainActivity activity;
	private final boolean isNeedCache;
	
	public AvatarDownloadTask2(MainActivity activity, boolean isNeedCache){
		this.activity = activity;
		this.isNeedCache = isNeedCache;
	}
    @Override
    protected Bitmap doInBackground(String... url1) {
        String url = url1[0];
        // Stays null when the URL is malformed, the request fails or the stream can't be decoded,
        // and onPostExecute passes that null on.
        Bitmap bitmap = null;

        try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setRequestMethod("GET");  
			connection.connect();  
			InputStream is = connection.getInputStream();  
			bitmap = BitmapFactory.decodeStream(is);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

        return bitmap;
    }

    @Override
    protected void onPostExecute(Bitmap result) {
        saveAvatar(result);
    }

    /**
     * 将下载的图像保存为长辈头像
     * @param result 下载的图像，可能为null
     */
    protected void saveAvatar(Bitmap result) {
    	// A null bitmap skips saving but still reaches the dialog and routing steps below.
    	if(result != null){
    		String avatarLocalPath = PathUtil.getElderAvatarPath(activity.getApplicationContext());
			FileOutputStream fos = null;
			try {
				File elderImage = new File(avatarLocalPath);
				if(!elderImage.exists()){
					elderImage.createNewFile();
				}
				fos = new FileOutputStream(elderImage);
				// PNG is lossless, so the quality value of 100 has no effect.
				result.compress(Bitmap.CompressFormat.PNG, 100, fos);
				//存储头像合格后，存储到Preference中
				SharedPreferences preferences = activity.getSharedPreferences("com.letv.user", Context.MODE_PRIVATE);
				Uri imageUri = Uri.fromFile(elderImage);
				// Written only after compress returns, so an exception thrown earlier leaves the
				// previous preference value in place.
				preferences.edit().putString("parent_image", imageUri.toString()).apply();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if(fos != null){
					try {
						fos.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		activity.dismissLoadingDialog();
		// LoginTask starts this download with false, so in that case the login finishes here
		// rather than in LoginTask.
		if (!isNeedCache) {
			activity.showAlert("登录成功!");
			MainActivity.routeAfterLoginFromOuter(activity);
		}
		
    }
}
