/*
 * Plays the activity's shared animation on the clicked view and then attaches an
 * AnimationEndListener2 that wraps this listener. Because the animation object is shared, each
 * click replaces the listener set before.
 */
package unnamed;

import android.view.View;

import com.letv.xiaoxiaoban.activity.MembershipCenterActivity;

public class MembershipAnimClickListener implements View.OnClickListener {

	final MembershipCenterActivity activity;
	
	public MembershipAnimClickListener(MembershipCenterActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		view.startAnimation(activity.animation);
		activity.animation.setAnimationListener(new AnimationEndListener2(this));
	}
}
