// Stand-in for libffmpeg (not served): callbacks of loadBinary; override what you need.
package com.github.hiteshsondhi88.libffmpeg;

public class LoadBinaryResponseHandler {

	public void onStart() {
	}

	public void onSuccess() {
	}

	public void onFailure() {
	}

	public void onFinish() {
	}
}
