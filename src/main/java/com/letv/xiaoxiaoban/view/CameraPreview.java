/*
 * Surface view that hosts a camera preview. It registers itself as its own holder callback, and
 * each surface change restarts the preview on that surface with the given frame and focus
 * callbacks. The caller opens and releases the camera; this view never releases it.
 */
package com.letv.xiaoxiaoban.view;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * Camera preview surface: once the surface is ready it shows the camera's preview, hands each
 * frame to the preview callback and starts an autofocus.
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
	private final Camera camera;
	private final Camera.PreviewCallback previewCallback;
	private final Camera.AutoFocusCallback autoFocusCallback;

	public CameraPreview(Context context, Camera camera, Camera.PreviewCallback previewCallback,
			Camera.AutoFocusCallback autoFocusCallback) {
		super(context);
		this.camera = camera;
		this.previewCallback = previewCallback;
		this.autoFocusCallback = autoFocusCallback;
		getHolder().addCallback(this);
	}

	/**
	 * Adds a further callback on the preview surface.
	 */
	public void setSurfaceHolderCallback(SurfaceHolder.Callback callback) {
		// The view's own registration stays in place, so both this callback and the view receive
		// the surface events.
		getHolder().addCallback(callback);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		// no camera (none, or no permission): the surface stays blank
		if (camera == null || holder.getSurface() == null) {
			return;
		}
		try {
			// Stopping first lets the preview move to the changed surface. surfaceChanged always
			// follows surfaceCreated, so this is also where the first preview starts.
			camera.stopPreview();
			camera.setPreviewDisplay(holder);
			camera.setPreviewCallback(previewCallback);
			camera.startPreview();
			// Autofocus runs once per surface change; another focus needs another call.
			camera.autoFocus(autoFocusCallback);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}
}
