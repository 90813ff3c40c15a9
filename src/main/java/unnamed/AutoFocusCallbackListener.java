/*
 * Closes the focus loop with AutoFocusRunnable: each focus that finishes schedules the runnable
 * again on the activity's handler, whether or not the focus succeeded.
 */
package unnamed;

import android.hardware.Camera;

import com.letv.xiaoxiaoban.activity.BindDeviceActivity;

/**
 * After each focus, focuses again one second later.
 */
public class AutoFocusCallbackListener implements Camera.AutoFocusCallback {
    final BindDeviceActivity activity;

    public AutoFocusCallbackListener(BindDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        // The delay is 1000 ms, so focus repeats about once a second for as long as the runnable
        // keeps finding a preview.
        BindDeviceActivity.getAutoFocusHandler(activity).postDelayed(
                BindDeviceActivity.getAutoFocusRunnable(activity), 1000);
    }
}
