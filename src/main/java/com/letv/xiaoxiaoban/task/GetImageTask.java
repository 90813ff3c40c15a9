/*
 * Fetches one bitmap on a worker thread and hands it to the main thread. There it is applied only
 * if the holder still shows the row the task was started for. Any failure ends as a null bitmap,
 * which leaves the view untouched.
 */
package com.letv.xiaoxiaoban.task;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a row's thumbnail (params[0] is its URL) and shows it, unless the row has been
 * reused for another position meanwhile.
 */
public class GetImageTask extends AsyncTask<String, Void, Bitmap> {
	/**
	 * Row index captured at creation; it is compared with holder.Position after the download.
	 */
	private final int position;
	private final BaseViewHolder holder;

	public GetImageTask(int position, BaseViewHolder holder) {
		this.position = position;
		this.holder = holder;
	}

	@Override
	protected Bitmap doInBackground(String... params) {
		// A missing or empty URL gives null without opening a connection.
		if (params == null || params.length == 0 || params[0] == null || params[0].length() == 0) {
			return null;
		}
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(params[0]).openConnection();
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			InputStream in = connection.getInputStream();
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	@Override
	protected void onPostExecute(Bitmap bitmap) {
		// Only Thumbnail is updated, never Thumbnail2.
		if (bitmap != null && holder.Position == position && holder.Thumbnail != null) {
			holder.Thumbnail.setImageBitmap(bitmap);
		}
	}
}
