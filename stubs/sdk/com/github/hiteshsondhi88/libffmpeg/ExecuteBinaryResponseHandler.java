// Stand-in for libffmpeg (not served): callbacks of execute; override what you need.
package com.github.hiteshsondhi88.libffmpeg;

public class ExecuteBinaryResponseHandler {

	public void onStart() {
	}

	// one line of ffmpeg's output
	public void onProgress(String message) {
	}

	// message: ffmpeg's whole output
	public void onSuccess(String message) {
	}

	public void onFailure(String message) {
	}

	public void onFinish() {
	}
}
