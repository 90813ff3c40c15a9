/*
 * Builds file locations for the app. The video folder is on external storage and is created on
 * demand, while both avatar files sit in the private imageDir directory. A scan broadcast can
 * register a file with the media store. All path helpers are static, so the lazily created
 * singleton holds no state they depend on.
 */
package com.letv.xiaoxiaoban.util;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

public class PathUtil {

	/**
	 * Created lazily by getInstance; the static methods below do not read it.
	 */
	private static PathUtil pathUtil;

	public static PathUtil getInstance() {
		if (pathUtil == null) {
			pathUtil = new PathUtil();
		}
		return pathUtil;
	}

	public static String getImagePath() {
		String imagePath = null;
		return imagePath;
	}

	/**
	 * The path is the external storage root plus "/xiaoxiaoban/video", and it is returned whether
	 * or not the folders could be created.
	 */
	public static String getVideoPath() {

		// mkdirs also creates the xiaoxiaoban parent folder if it is missing; its result is not
		// checked.
		String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/xiaoxiaoban/video";
		File file = new File(path);
		if (!file.exists()) {
			file.mkdirs();
		}
		return path;
	}
	
	/**
	 * 得到老人头像的文件路径
	 * @param context
	 * @return
	 */
	public static String getElderAvatarPath(Context context) {
		ContextWrapper cw = new ContextWrapper(context);
		// app-private directory app_imageDir
		File directory = cw.getDir("imageDir", Context.MODE_PRIVATE);
		File mypath=new File(directory,"elder_avatar.png");
		return mypath.getAbsolutePath();
		
	}
	/**
	 * 得到小孩头像的文件路径
	 * @param context
	 * @return
	 */
	public static String getBabyAvatarPath(Context context){
		ContextWrapper cw = new ContextWrapper(context);
		// app-private directory app_imageDir
		File directory = cw.getDir("imageDir", Context.MODE_PRIVATE);
		File mypath=new File(directory,"baby_avatar.png");
		return mypath.getAbsolutePath();
		
	}
	/**
	 * 将文件添加到媒体文件中.
	 */
	public static void addToGallery(Context mContext, File path) {
		// Asks the media scanner to index this single file so it becomes visible to gallery apps.
		Intent intentBc = new Intent(
				Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		Uri uri = Uri.fromFile(path);
		intentBc.setData(uri);
		mContext.sendBroadcast(intentBc);
	}

}
