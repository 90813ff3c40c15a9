/*
 * Turns each check-state change of the bound button into an asynchronous LightToggleTask carrying
 * the new state.
 */
package unnamed;

import android.widget.CompoundButton;

import com.letv.xiaoxiaoban.activity.DevicePropertyActivity;
import com.letv.xiaoxiaoban.util.CustomAsyncTask;

public class LightToggleListener implements CompoundButton.OnCheckedChangeListener {
    final DevicePropertyActivity activity;

    public LightToggleListener(final DevicePropertyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Changes made with setChecked fire this too, not only user taps.
        new CustomAsyncTask(this.activity, new LightToggleTask(this, isChecked)).execute();
    }
}
