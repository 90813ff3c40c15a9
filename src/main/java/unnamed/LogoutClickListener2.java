/*
 * Asks for confirmation before logging out: a click builds a dialog whose cancel button just
 * dismisses it and whose confirm button goes on to SettingActivity's logout.
 */
package unnamed;

import android.view.View;

import com.letv.xiaoxiaoban.activity.SettingActivity;
import com.letv.xiaoxiaoban.widget.CustomCommonDialog;

//退出登录按钮
public class LogoutClickListener2 implements View.OnClickListener {

	final SettingActivity activity;

	public LogoutClickListener2(SettingActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		CustomCommonDialog.Builder builder = new CustomCommonDialog.Builder(activity)
				.setMessage("确定要退出当前账号？")
				.setNegativeButton("取消", new LogoutCancelListener(this))
				.setPositiveButton("确定", new LogoutConfirmListener2(this));

		// Skipped while the activity is finishing, as a dialog cannot attach to a window that is
		// going away.
		if (!activity.isFinishing()) {
			builder.create().show();
		}
	}
}
