/*
 * Flips the settings screen's float-window flag on every check change and ignores the new checked
 * state. The flag and the switch can therefore drift apart if they start out of step.
 */
package unnamed;

import android.widget.CompoundButton;

import com.letv.xiaoxiaoban.activity.SettingActivity;

public class SettingToggleListener implements CompoundButton.OnCheckedChangeListener {
    final SettingActivity activity;

    public SettingToggleListener(SettingActivity settingActivity) {
        activity = settingActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        SettingActivity target = activity;
        boolean bool = SettingActivity.isFloatWindowVisible(activity);
        SettingActivity.setFloatWindowVisible(target, !bool);
    }
}
