/*
 * Blurs by running a horizontal then a vertical sliding-window average, twice, over a copy of the
 * pixels, then writes them into a mutable ARGB_8888 copy.
 */
package com.letv.xiaoxiaoban.util;

import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

/**
 * Picasso transformation that blurs the bitmap with a box blur of the given radius (two passes).
 */
public class BlurTransformation implements Transformation {

	private final int radius;

	public BlurTransformation(int radius) {
		this.radius = radius;
	}

	@Override
	public Bitmap transform(Bitmap source) {
		int w = source.getWidth();
		int h = source.getHeight();
		// Two w*h buffers: each pass reads one and writes the other, so pixels ends up holding the
		// result.
		int[] pixels = new int[w * h];
		source.getPixels(pixels, 0, w, 0, 0, w, h);
		int[] tmp = new int[w * h];
		for (int pass = 0; pass < 2; pass++) {
			blur(pixels, tmp, w, h, true);
			blur(tmp, pixels, w, h, false);
		}
		Bitmap result = source.copy(Bitmap.Config.ARGB_8888, true);
		result.setPixels(pixels, 0, w, 0, 0, w, h);
		// Picasso wants the input recycled when another bitmap is returned
		source.recycle();
		return result;
	}

	/**
	 * Averages each pixel with its neighbours within radius along rows or columns.
	 */
	private void blur(int[] in, int[] out, int w, int h, boolean horizontal) {
		int lines = horizontal ? h : w;
		int length = horizontal ? w : h;
		for (int line = 0; line < lines; line++) {
			// Channel sums are kept as longs; alpha is taken with >>> so its top bit is not spread
			// as a sign.
			long a = 0, r = 0, g = 0, b = 0;
			int count = 0;
			// window over positions [i - radius, i + radius]
			for (int i = -radius; i < length; i++) {
				int add = i + radius;
				if (add < length) {
					int p = in[index(line, add, w, horizontal)];
					a += p >>> 24; r += (p >> 16) & 0xff; g += (p >> 8) & 0xff; b += p & 0xff;
					count++;
				}
				int drop = i - radius - 1;
				if (drop >= 0) {
					int p = in[index(line, drop, w, horizontal)];
					a -= p >>> 24; r -= (p >> 16) & 0xff; g -= (p >> 8) & 0xff; b -= p & 0xff;
					count--;
				}
				if (i >= 0) {
					out[index(line, i, w, horizontal)] = (int) ((a / count) << 24 | (r / count) << 16
							| (g / count) << 8 | (b / count));
				}
			}
		}
	}

	private static int index(int line, int pos, int w, boolean horizontal) {
		return horizontal ? line * w + pos : pos * w + line;
	}

	@Override
	public String key() {
		// Includes the radius so Picasso caches each radius separately.
		return "blur" + radius;
	}
}
