/*
 * Opens the camera driver when the bind screen's preview surface is created, and resets the
 * capture flag when the surface is destroyed.
 */
package unnamed;

import android.view.SurfaceHolder;

import com.letv.xiaoxiaoban.activity.BindDeviceActivity;
import com.letv.xiaoxiaoban.scan.camera.CameraManager;

import java.io.IOException;

public class BindSurfaceCallback implements SurfaceHolder.Callback {
    final BindDeviceActivity activity;

    public BindSurfaceCallback(BindDeviceActivity activity) {
        this.activity = activity;
    }

    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {

    }

    public void surfaceCreated(SurfaceHolder holder) {
        // The flag works as a once-per-surface guard. It is set before opening, so a second
        // surfaceCreated without a destroy in between does not reopen the driver.
        if (!BindDeviceActivity.isCaptureStopped(activity)) {
            BindDeviceActivity.setCaptureStopped(activity, true);
            try {
                CameraManager.get().openDriver(holder, BindDeviceActivity.getCamera(activity));
            }
            catch (IOException e) {
                // An open failure is only printed. The flag stays set, so no new attempt is made
                // until the surface is destroyed.
                e.printStackTrace();
            }

        }
    }

    public void surfaceDestroyed(SurfaceHolder holder) {
        BindDeviceActivity.setCaptureStopped(activity, false);
    }
}
