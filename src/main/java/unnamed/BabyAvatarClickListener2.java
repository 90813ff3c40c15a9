/*
 * Click handler that opens SelectPicPopupWindow so the user can choose the baby's avatar, passes
 * the path where the picture goes, and slides the popup in from below.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.letv.xiaoxiaoban.R;
import com.letv.xiaoxiaoban.activity.PersonalInformationActivity2;
import com.letv.xiaoxiaoban.activity.SelectPicPopupWindow;
import com.letv.xiaoxiaoban.util.PathUtil;

public class BabyAvatarClickListener2 implements View.OnClickListener {
	final PersonalInformationActivity2 activity;

	public BabyAvatarClickListener2(PersonalInformationActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(this.activity, SelectPicPopupWindow.class);
		// The chooser receives the baby avatar file path from PathUtil under the avatar_path
		// extra.
		intent.putExtra("avatar_path", PathUtil.getBabyAvatarPath(this.activity.getApplicationContext()));
		// Request code 101 marks a baby avatar pick, and ElderAvatarClickListener2 uses 100, so
		// the two results can be told apart.
		this.activity.startActivityForResult(intent, 101);
		this.activity.overridePendingTransition(R.anim.anim_animate_up, R.anim.anim_no);
	}
}
