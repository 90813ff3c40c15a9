/*
 * Toggles the bind screen's flashlight. It flips the activity's flash flag, swaps the light icon,
 * and applies the matching camera flash mode.
 */
package unnamed;

import android.hardware.Camera;
import android.view.View;

import com.letv.xiaoxiaoban.R;
import com.letv.xiaoxiaoban.activity.BindDeviceActivity;

public class BindFlashClickListener implements View.OnClickListener {
    final BindDeviceActivity activity;

    public BindFlashClickListener(BindDeviceActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        BindDeviceActivity.setFlashOn(activity, !BindDeviceActivity.isFlashOn(activity));
        if (BindDeviceActivity.isFlashOn(activity)) {
            BindDeviceActivity.getSelectLightImage(activity).setImageResource(R.drawable.icon_camera_open_light);
            // Turning the light on goes through FlashTorchRunnable on a new thread, which reads
            // fresh camera parameters before setting torch mode.
            new Thread(new FlashTorchRunnable(activity)).start();
        }
        else {
            BindDeviceActivity.getSelectLightImage(activity).setImageResource(R.drawable.icon_camera_close_light);
            // Turning it off reuses the stored parameters object. Those parameters are pushed to
            // the camera only while a camera is open.
            BindDeviceActivity.getCameraParameters(activity).setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            if (BindDeviceActivity.getCamera(activity) != null) {
                BindDeviceActivity.getCamera(activity).setParameters(BindDeviceActivity.getCameraParameters(activity));
            }
        }
    }
}
