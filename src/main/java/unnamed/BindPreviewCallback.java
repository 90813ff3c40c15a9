/*
 * Wraps each raw preview frame in a ZBar Image sized from the camera's current preview size, and
 * passes it to the activity for decoding.
 */
package unnamed;

import android.hardware.Camera;

import com.letv.xiaoxiaoban.activity.BindDeviceActivity;

import net.sourceforge.zbar.Image;

/**
 * Hands each preview frame (its luminance plane) to the activity's scanner.
 */
public class BindPreviewCallback implements Camera.PreviewCallback {
    final BindDeviceActivity activity;

    public BindPreviewCallback(BindDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        // Y800 reads only the leading grey plane of the frame, which is all that barcode decoding
        // needs.
        Image barcode = new Image(size.width, size.height, "Y800");
        barcode.setData(data);
        BindDeviceActivity.performProcessScanImage(activity, barcode);
    }
}
