/*
 * Turns a content URI into a bitmap, and fits a bitmap to an exact size by centre-cropping and
 * scaling it, recycling the intermediate bitmaps along the way.
 */
package com.letv.xiaoxiaoban.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.InputStream;

/**
 * Decoding and cropping of picked pictures (avatars).
 */
public class ImageUtils {

	/**
	 * Null when the picture cannot be opened or decoded.
	 */
	public static Bitmap getBitmapFromUri(Context context, Uri uri) {
		InputStream in = null;
		try {
			in = context.getContentResolver().openInputStream(uri);
			return BitmapFactory.decodeStream(in);
		} catch (Exception e) {
			return null;
		} finally {
			// Runs on both the success and the failure path; the decoded bitmap no longer needs
			// the stream.
			FileManager.closeQuietly(in);
		}
	}

	/**
	 * Scales the bitmap to cover width x height and crops the centre; recycles the source when
	 * recycle is set and a new bitmap was made.
	 */
	public static Bitmap scaleCropToFit(Bitmap src, int width, int height, boolean recycle) {
		int srcWidth = src.getWidth();
		int srcHeight = src.getHeight();
		// The larger of the two ratios makes the scaled picture cover the target in both
		// directions. Example: 400x300 to 100x100 gives scale 1/3, then a 300x300 crop at x 50, y
		// 0, then a scale down to 100x100.
		float scale = Math.max((float) width / srcWidth, (float) height / srcHeight);
		int cropWidth = Math.min(srcWidth, Math.round(width / scale));
		int cropHeight = Math.min(srcHeight, Math.round(height / scale));
		int x = (srcWidth - cropWidth) / 2;
		int y = (srcHeight - cropHeight) / 2;
		Bitmap cropped = Bitmap.createBitmap(src, x, y, cropWidth, cropHeight);
		Bitmap result = Bitmap.createScaledBitmap(cropped, width, height, true);
		// Bitmap.createBitmap can return src itself, and createScaledBitmap can return its input,
		// so the middle bitmap is recycled only when it is neither.
		if (cropped != src && cropped != result) {
			cropped.recycle();
		}
		if (recycle && result != src) {
			src.recycle();
		}
		return result;
	}
}
