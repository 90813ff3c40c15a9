/*
 * Resumes scanning after a result. When a code has been scanned and a camera is open, it clears
 * the scanned flag and restarts the preview and autofocus.
 */
package unnamed;

import android.view.View;

import com.letv.xiaoxiaoban.activity.BindDeviceActivity;

public class BindScanToggleListener implements View.OnClickListener {
    final BindDeviceActivity activity;

    public BindScanToggleListener(BindDeviceActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        if (BindDeviceActivity.isScanned(activity) && BindDeviceActivity.getCamera(activity) != null) {
            BindDeviceActivity.setScanned(activity, false);
            // The preview callback is reattached before startPreview so new frames reach the
            // activity's callback. Autofocus is started last, on the running preview.
            BindDeviceActivity.getCamera(activity).setPreviewCallback(BindDeviceActivity.getPreviewCallbackOf(activity));
            BindDeviceActivity.getCamera(activity).startPreview();
            BindDeviceActivity.setPreviewing(activity, true);
            BindDeviceActivity.getCamera(activity).autoFocus(BindDeviceActivity.getAutoFocusCallbackOf(activity));
        }
    }
}
