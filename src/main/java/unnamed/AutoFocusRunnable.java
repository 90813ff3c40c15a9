/*
 * One step of the focus loop: it starts a camera focus whose callback posts this runnable again
 * one second later.
 */
package unnamed;

import com.letv.xiaoxiaoban.activity.BindDeviceActivity;

/**
 * Asks the camera to focus again while the preview is running.
 */
public class AutoFocusRunnable implements Runnable {
    final BindDeviceActivity activity;

    public AutoFocusRunnable(BindDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The loop stops once the preview stops or the camera is gone, because nothing posts the
        // runnable again after that.
        if (BindDeviceActivity.isPreviewing(activity) && BindDeviceActivity.getCamera(activity) != null) {
            BindDeviceActivity.getCamera(activity).autoFocus(BindDeviceActivity.getAutoFocusCallbackOf(activity));
        }
    }
}
