// Stand-in for libffmpeg (not served): thrown when a command is still running.
package com.github.hiteshsondhi88.libffmpeg.exceptions;

public class FFmpegCommandAlreadyRunningException extends Exception {

	public FFmpegCommandAlreadyRunningException(String message) {
		super(message);
	}
}
