/*
 * Runs off the UI thread to turn on torch mode. It reads the camera's current parameters into the
 * activity, sets the torch flash mode and writes the parameters back.
 */
package unnamed;

import android.hardware.Camera;

import com.letv.xiaoxiaoban.activity.BindDeviceActivity;

class FlashTorchRunnable implements Runnable {
    final BindDeviceActivity activity;

    FlashTorchRunnable(BindDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (BindDeviceActivity.getCamera(activity) != null) {
            BindDeviceActivity.setCameraParameters(activity, BindDeviceActivity.getCamera(activity).getParameters());
            BindDeviceActivity.getCameraParameters(activity).setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            // The camera reference is read and checked again before writing, since the activity's
            // camera field may change while this thread runs.
            if (BindDeviceActivity.getCamera(activity) != null) {
                BindDeviceActivity.getCamera(activity).setParameters(BindDeviceActivity.getCameraParameters(activity));
            }
        }
    }
}
