/*
 * Click handler that opens SelectPicPopupWindow for the elder's avatar, passes the elder avatar
 * file path, and slides the popup in from below, in the same way as the baby avatar handler.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.letv.xiaoxiaoban.R;
import com.letv.xiaoxiaoban.activity.PersonalInformationActivity2;
import com.letv.xiaoxiaoban.activity.SelectPicPopupWindow;
import com.letv.xiaoxiaoban.util.PathUtil;

public class ElderAvatarClickListener2 implements View.OnClickListener {
	final PersonalInformationActivity2 activity;

	public ElderAvatarClickListener2(PersonalInformationActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The outer Intent copies the inner one, so the result is the same as a direct new Intent.
		Intent intent = new Intent(new Intent(this.activity, SelectPicPopupWindow.class));
		intent.putExtra("avatar_path", PathUtil.getElderAvatarPath(this.activity.getApplicationContext()));
		// Request code 100 marks an elder avatar result and keeps it apart from the baby's 101.
		this.activity.startActivityForResult(intent, 100);
		this.activity.overridePendingTransition(R.anim.anim_animate_up, R.anim.anim_no);
	}
}
