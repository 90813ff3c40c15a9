/*
 * Click handler on the private story screen that opens DevicePropertyActivity when the user is
 * logged in and LoginActivity otherwise.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.letv.xiaoxiaoban.activity.DevicePropertyActivity;
import com.letv.xiaoxiaoban.activity.LoginActivity;
import com.letv.xiaoxiaoban.activity.PrivateStoryActivity;
import com.letv.xiaoxiaoban.util.LeConfig;

public class DevicePropertyClickListener2 implements View.OnClickListener {
	final PrivateStoryActivity activity;
	
	public DevicePropertyClickListener2(PrivateStoryActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (LeConfig.isLogin) {
			activity.startActivity(new Intent(activity, DevicePropertyActivity.class));
		} else {
			Intent l = new Intent(activity, LoginActivity.class);
			// SINGLE_TOP reuses a login activity that is already at the top of the task instead of
			// stacking a second one.
			l.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			activity.startActivity(l);
		}
	}
}
