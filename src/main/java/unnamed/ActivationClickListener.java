/*
 * Opens InputActivationActivity from the membership center screen when the view is clicked, using
 * the app's own open and close animations.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.letv.xiaoxiaoban.R;
import com.letv.xiaoxiaoban.activity.InputActivationActivity;
import com.letv.xiaoxiaoban.activity.MembershipCenterActivity;

public class ActivationClickListener implements View.OnClickListener {

	final MembershipCenterActivity activity;
	
	public ActivationClickListener(MembershipCenterActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		activity.startActivity(new Intent(activity, InputActivationActivity.class));
		// This call has to come right after startActivity so that it applies to this transition.
		activity.overridePendingTransition(R.anim.activity_open_anim, R.anim.activity_close_anim);
	}
}
