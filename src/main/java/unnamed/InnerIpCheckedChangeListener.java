/*
 * Copies a toggle's new checked state onto the activity's connect-inner-IP view and saves it under
 * the "connectinnerip" key through LePreference.
 */
package unnamed;

import android.widget.CompoundButton;

import com.letv.xiaoxiaoban.activity.SettingActivity;
import com.letv.xiaoxiaoban.util.LePreference;

public class InnerIpCheckedChangeListener implements CompoundButton.OnCheckedChangeListener{
    final SettingActivity activity;

    public InnerIpCheckedChangeListener(final SettingActivity activity){
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        SettingActivity.getConnectInnerIpView(activity).setChecked(isChecked);
        LePreference.getInstance_2().save("connectinnerip", isChecked);
    }
}
