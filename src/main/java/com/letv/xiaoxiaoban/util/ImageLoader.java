/*
 * Shows remote pictures in image views through the Universal Image Loader singleton, which the
 * first instance sets up and every later instance shares. DisplayImage either runs the library's
 * normal load with memory and disk caching on, or only looks in the memory cache and starts no
 * load.
 */
package com.letv.xiaoxiaoban.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import java.util.List;

/**
 * Loads a picture from a URL into an ImageView, handing on to Universal Image Loader
 * (memory and disk cache).
 */
public class ImageLoader {

	private final com.nostra13.universalimageloader.core.ImageLoader loader;
	private final DisplayImageOptions options;

	public ImageLoader(Context context) {
		loader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
		// The library's ImageLoader is one process-wide instance, so only the first wrapper
		// configures it. The application context is passed because that configuration outlives any
		// one screen.
		if (!loader.isInited()) {
			loader.init(new ImageLoaderConfiguration.Builder(context.getApplicationContext()).build());
		}
		// RGB_565 uses two bytes per pixel instead of four and has no alpha channel, so
		// transparent areas of a picture are not kept.
		options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	/**
	 * With isLoadOnlyFromCache the picture is shown only when it is already in the memory cache.
	 */
	public void DisplayImage(String url, ImageView imageView, boolean isLoadOnlyFromCache) {
		if (isLoadOnlyFromCache) {
			// The memory cache may hold several sizes of one URI, hence a list, and the first one
			// is used. When nothing is cached, the view keeps what it showed before.
			List<Bitmap> cached = MemoryCacheUtils.findCachedBitmapsForImageUri(url, loader.getMemoryCache());
			if (!cached.isEmpty()) {
				imageView.setImageBitmap(cached.get(0));
			}
			return;
		}
		loader.displayImage(url, imageView, options);
	}
}
