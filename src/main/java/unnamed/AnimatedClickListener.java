/*
 * Click handler that plays the activity's shared animation on the clicked view and saves the
 * profile through GenderSaveAnimationListener when that animation ends.
 */
package unnamed;

import android.view.View;

import com.letv.xiaoxiaoban.activity.PersonalInformationActivity2;

public class AnimatedClickListener implements View.OnClickListener {
	final PersonalInformationActivity2 activity;

	public AnimatedClickListener(PersonalInformationActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		v.startAnimation(this.activity.animation);
		// A new listener is set on the shared animation object on each click and replaces any
		// earlier one.
		this.activity.animation.setAnimationListener(new GenderSaveAnimationListener(this));
	}
}
