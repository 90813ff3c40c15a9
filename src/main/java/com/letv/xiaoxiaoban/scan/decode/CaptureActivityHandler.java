/*
 * Runs a loop on the camera's one-shot preview callback. The constructor asks for a frame;
 * onPreviewFrame decodes it and either hands a result to the CaptureActivity and stops, or
 * refreshes the viewfinder and asks for the next frame. quitSynchronously ends the loop from
 * outside. CameraManager must hold an open camera before construction.
 */
package com.letv.xiaoxiaoban.scan.decode;

import android.hardware.Camera;
import android.os.Handler;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.letv.xiaoxiaoban.activity.CaptureActivity;
import com.letv.xiaoxiaoban.scan.camera.CameraManager;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Decodes the capture screen's preview frames one at a time with zxing until a code is found,
 * then gives the result to the screen.
 */
public final class CaptureActivityHandler extends Handler implements Camera.PreviewCallback {

	private final CaptureActivity activity;
	private final MultiFormatReader reader = new MultiFormatReader();
	/**
	 * Cleared on a result or on quit, so frames that arrive late are ignored.
	 */
	private boolean running = true;

	public CaptureActivityHandler(CaptureActivity activity, Vector<BarcodeFormat> decodeFormats,
			String characterSet) {
		this.activity = activity;
		Hashtable<DecodeHintType, Object> hints = new Hashtable<DecodeHintType, Object>();
		// no formats given: every format zxing knows
		if (decodeFormats != null && !decodeFormats.isEmpty()) {
			hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
		}
		if (characterSet != null) {
			hints.put(DecodeHintType.CHARACTER_SET, characterSet);
		}
		reader.setHints(hints);
		CameraManager.get().requestPreviewFrame(this);
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		if (!running || data == null) {
			return;
		}
		Camera.Size size = camera.getParameters().getPreviewSize();
		Result result = null;
		try {
			// The whole preview frame is decoded, with no crop; the final false means no
			// horizontal flip.
			PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width,
					size.height, 0, 0, size.width, size.height, false);
			result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
		} catch (ReaderException e) {
			// no code in this frame
		} finally {
			// reset clears the reader's state between frames, whether or not this frame decoded.
			reader.reset();
		}
		if (result != null) {
			running = false;
			activity.handleDecodeResult(result, null);
		} else {
			activity.refreshViewfinder();
			// Asking again only after each frame finishes keeps at most one frame being decoded at
			// a time.
			CameraManager.get().requestPreviewFrame(this);
		}
	}

	public void quitSynchronously() {
		running = false;
		CameraManager.get().stopPreview();
		// Also drops any message still queued on this Handler.
		removeCallbacksAndMessages(null);
	}
}
