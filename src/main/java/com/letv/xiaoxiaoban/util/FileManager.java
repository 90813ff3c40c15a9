/*
 * Reads asset files through the application context into byte arrays or UTF-8 text; the stream
 * helpers are also shared with ACache.
 */
package com.letv.xiaoxiaoban.util;

import com.letv.xiaoxiaoban.LeXiaoXiaoBanApp;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads files bundled in assets/.
 */
public class FileManager {

	/**
	 * The asset's bytes, or null when it cannot be read.
	 */
	public static byte[] ReadDataFromAssetfile(String fileName) {
		try {
			// Opens the asset through LeXiaoXiaoBanApp.getAppContext(); a missing asset prints its
			// trace and gives null.
			return readAll(LeXiaoXiaoBanApp.getAppContext().getAssets().open(fileName));
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * All bytes of the stream; closes it.
	 */
	static byte[] readAll(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			// Copies 4 KB at a time until the end of the stream.
			while ((n = in.read(buffer)) != -1) {
				bytes.write(buffer, 0, n);
			}
			return bytes.toByteArray();
		} finally {
			// The stream is closed on success and on failure, so callers never close it
			// themselves.
			closeQuietly(in);
		}
	}

	/**
	 * Closes the stream if there is one; a failure to close is ignored.
	 */
	static void closeQuietly(Closeable stream) {
		if (stream != null) {
			try {
				stream.close();
			} catch (IOException e) {
			}
		}
	}

	/**
	 * The asset as UTF-8 text, or null when it cannot be read.
	 */
	public static String ReadFromAssetfile(String fileName) {
		byte[] data = ReadDataFromAssetfile(fileName);
		if (data == null) {
			return null;
		}
		try {
			return new String(data, "UTF-8");
		} catch (IOException e) {
			return null;
		}
	}
}
