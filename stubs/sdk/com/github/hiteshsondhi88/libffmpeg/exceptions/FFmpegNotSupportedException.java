// Stand-in for libffmpeg (not served): thrown when ffmpeg cannot run here.
package com.github.hiteshsondhi88.libffmpeg.exceptions;

public class FFmpegNotSupportedException extends Exception {

	public FFmpegNotSupportedException(String message) {
		super(message);
	}
}
