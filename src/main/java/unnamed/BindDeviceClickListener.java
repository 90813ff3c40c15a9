/*
 * Opens the device binding screen from the device property screen when the bound view is clicked.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.letv.xiaoxiaoban.activity.BindDeviceActivity;
import com.letv.xiaoxiaoban.activity.DevicePropertyActivity;

public class BindDeviceClickListener implements View.OnClickListener {
    private final DevicePropertyActivity activity;

    public BindDeviceClickListener(final DevicePropertyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final Intent intent = new Intent(this.activity, BindDeviceActivity.class);
        this.activity.startActivity(intent);
        // Called right after startActivity so the two resource ids apply as the enter and exit
        // animations of this transition.
        this.activity.overridePendingTransition(2130968610, 2130968611);
    }
}
