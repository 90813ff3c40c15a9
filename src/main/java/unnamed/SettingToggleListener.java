package unnamed;

import android.widget.CompoundButton;

import com.letv.xiaoxiaoban.activity.SettingActivity;

public class SettingToggleListener implements CompoundButton.OnCheckedChangeListener {
    final SettingActivity activity;

    public SettingToggleListener(SettingActivity paramSettingActivity) {
        activity = paramSettingActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton paramCompoundButton, boolean paramBoolean) {
        SettingActivity localSettingActivity = activity;
        boolean bool = SettingActivity.isFloatWindowVisible(activity);
        SettingActivity.setFloatWindowVisible(localSettingActivity, !bool);
    }
}
