/*
 * A process-wide singleton that init sets up once and get returns. The camera either comes from
 * openDriver opening the default camera, which this manager then owns and releases, or from a
 * screen passing its own camera, which closeDriver only forgets. requestPreviewFrame and
 * stopPreview act on whichever camera is current and do nothing when there is none.
 */
package com.letv.xiaoxiaoban.scan.camera;

import android.app.Application;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * Holds the camera the scan screens preview on: opens it (or takes the screen's own), ties it to
 * the preview surface, hands preview frames to the decoder and closes it again.
 */
public final class CameraManager {

	private static CameraManager cameraManager;

	private final Application application;
	private Camera camera;
	/** True when this manager opened the camera, so closeDriver must release it. */
	private boolean ownCamera;

	private CameraManager(Application application) {
		this.application = application;
	}

	public static void init(Application application) {
		if (cameraManager == null) {
			cameraManager = new CameraManager(application);
		}
	}

	/**
	 * Returns null until init has run.
	 */
	public static CameraManager get() {
		return cameraManager;
	}

	/**
	 * Opens the default camera and starts its preview on the surface.
	 */
	public void openDriver(SurfaceHolder holder) throws IOException {
		// A second call reuses the camera already open and only rebinds the surface and restarts
		// the preview.
		if (camera == null) {
			camera = Camera.open();
			if (camera == null) {
				throw new IOException("no camera");
			}
			ownCamera = true;
		}
		camera.setPreviewDisplay(holder);
		camera.startPreview();
	}

	/**
	 * Shows the preview of a camera the screen opened itself on the surface.
	 */
	public void openDriver(SurfaceHolder holder, Camera camera) throws IOException {
		// Drops any earlier camera first, releasing it only if this manager opened it.
		closeDriver();
		this.camera = camera;
		ownCamera = false;
		if (camera != null) {
			camera.setPreviewDisplay(holder);
		}
	}

	public void closeDriver() {
		if (camera != null) {
			if (ownCamera) {
				camera.setPreviewCallback(null);
				camera.stopPreview();
				camera.release();
			}
			camera = null;
		}
	}

	/**
	 * The next preview frame goes to the callback (once).
	 */
	public void requestPreviewFrame(Camera.PreviewCallback callback) {
		if (camera != null) {
			// One-shot, so the decoder must ask again for each further frame.
			camera.setOneShotPreviewCallback(callback);
		}
	}

	public void stopPreview() {
		if (camera != null) {
			camera.setOneShotPreviewCallback(null);
			camera.stopPreview();
		}
	}
}
