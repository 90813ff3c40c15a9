/*
 * Decodes the stream into a Bitmap and copies its ARGB pixels into an int array. It then runs
 * zxing's QR reader on a binarized luminance view of those pixels and returns the decoded text
 * with its result points.
 */
package com.letv.xiaoxiaoban.scan.decode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.InputStream;
import java.util.Hashtable;

/**
 * Reads the QR code in a picture.
 */
public final class Bitmap2QR {

	private Bitmap2QR() {
	}

	/** The decoded code, or null when the stream holds no picture or no code. */
	public static Result scanningImage(InputStream inputStream) {
		Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
		if (bitmap == null) {
			return null;
		}
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		// One int per pixel, so a 1000 by 800 picture needs 800000 ints.
		int[] pixels = new int[width * height];
		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		Hashtable<DecodeHintType, Object> hints = new Hashtable<DecodeHintType, Object>();
		// TRY_HARDER spends more time to find codes, which suits a single still picture.
		hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
		try {
			return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
					new RGBLuminanceSource(width, height, pixels))), hints);
		} catch (ReaderException e) {
			// Not-found, checksum and format errors all end here as null.
			return null;
		}
	}
}
