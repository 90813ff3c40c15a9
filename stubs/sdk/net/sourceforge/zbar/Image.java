// Stand-in for ZBar (not served): a picture to scan. ARGB pixels (setData(int[])) are turned
// into Y800 greyscale bytes by convert("Y800"); camera frames come as Y800/NV21 bytes.
package net.sourceforge.zbar;

public class Image {
	private final int width;
	private final int height;
	private String format;
	private int[] pixels;
	private byte[] data;

	public Image(int width, int height) {
		this(width, height, "RGB4");
	}

	public Image(int width, int height, String format) {
		this.width = width;
		this.height = height;
		this.format = format;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public void setData(int[] pixels) {
		this.pixels = pixels;
		this.data = null;
	}

	public void setData(byte[] data) {
		this.data = data;
		this.pixels = null;
	}

	public byte[] getData() {
		return data;
	}

	// Only greyscale ("Y800", or its alias "GREY") is made; the luminance of each ARGB pixel.
	public Image convert(String format) {
		Image grey = new Image(width, height, format);
		if (data != null) {
			grey.setData(data);
			return grey;
		}
		byte[] y = new byte[width * height];
		if (pixels != null) {
			for (int i = 0; i < y.length && i < pixels.length; i++) {
				int p = pixels[i];
				int r = (p >> 16) & 0xff;
				int g = (p >> 8) & 0xff;
				int b = p & 0xff;
				y[i] = (byte) ((r * 299 + g * 587 + b * 114) / 1000);
			}
		}
		grey.setData(y);
		return grey;
	}
}
