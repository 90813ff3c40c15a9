/*
 * Click handler for the bind screen that opens the gallery through BindDeviceActivity, for the
 * activity it was created with.
 */
package unnamed;

import android.view.View;

import com.letv.xiaoxiaoban.activity.BindDeviceActivity;

public class BindActionClickListener implements View.OnClickListener {
    final BindDeviceActivity activity;

    public BindActionClickListener(BindDeviceActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        BindDeviceActivity.openGalleryFromActivity(activity);
    }
}
