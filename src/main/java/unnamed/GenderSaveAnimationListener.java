/*
 * Runs the profile save when the save animation ends. It copies gender, birthday and nickname from
 * the form into the baby's machine record and stores that record in the app singleton and in
 * LePreference. It then does the same with the parent's callname and nickname on the current user
 * and calls saveBabyInfoFor. Both objects are changed in place before they are stored.
 */
package unnamed;

import android.view.animation.Animation;

import com.letv.xiaoxiaoban.LeXiaoXiaoBanApp;
import com.letv.xiaoxiaoban.activity.PersonalInformationActivity2;
import com.letv.xiaoxiaoban.util.LePreference;
import com.letv.xiaoxiaoban.util.Tools;

class GenderSaveAnimationListener implements Animation.AnimationListener {
	GenderSaveAnimationListener(AnimatedClickListener this$0) {
		this.parent = this$0;
	}

	final AnimatedClickListener parent;

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Radio button 1 maps to gender 0 and button 2 to gender 1; if neither is checked, the
		// selected gender and the machine keep their earlier value.
		if (PersonalInformationActivity2.getRadioButton1(this.parent.activity).isChecked()) {
			PersonalInformationActivity2.setSelectedGender(this.parent.activity, 0);
			PersonalInformationActivity2.getMachine(this.parent.activity).gender = 0;
		} else if (PersonalInformationActivity2.getRadioButton2(this.parent.activity).isChecked()) {
			PersonalInformationActivity2.getMachine(this.parent.activity).gender = 1;
			PersonalInformationActivity2.setSelectedGender(this.parent.activity, 1);
		}
		// The birthday and the baby name are taken exactly as the views display them, with no
		// format check here.
		PersonalInformationActivity2.getMachine(this.parent.activity).dob = PersonalInformationActivity2.getBirthdayView(this.parent.activity).getText().toString();
		PersonalInformationActivity2.getMachine(this.parent.activity).name = PersonalInformationActivity2.getBabyNicknameEdit(this.parent.activity).getText().toString();
		LeXiaoXiaoBanApp.getInstance().setMachine(PersonalInformationActivity2.getMachine(this.parent.activity));
		LePreference.getInstance_2().saveLeBabyInfo(PersonalInformationActivity2.getMachine(this.parent.activity));
		PersonalInformationActivity2.getCurrentUser(this.parent.activity).callname = PersonalInformationActivity2.getCallnameView(this.parent.activity).getText().toString();
		String changedNick = PersonalInformationActivity2.getParentNicknameEdit(this.parent.activity).getText().toString();
		// An empty field or the literal text null is replaced by 用户 followed by the user id, so id
		// 42 shows 用户42.
		if (Tools.isEmpty(changedNick) || "null".equals(changedNick)) {
			PersonalInformationActivity2.getParentNicknameEdit(this.parent.activity).setText("用户" + PersonalInformationActivity2.getCurrentUser(this.parent.activity).id);
		} else {
			PersonalInformationActivity2.getParentNicknameEdit(this.parent.activity).setText(changedNick);
		}
		// The stored nickname is the raw field text read before the fallback, so an empty entry is
		// saved as empty while the view shows the fallback.
		PersonalInformationActivity2.getCurrentUser(this.parent.activity).nickname = changedNick;
		LeXiaoXiaoBanApp.getInstance().setUser(PersonalInformationActivity2.getCurrentUser(this.parent.activity));
		LePreference.getInstance_2().saveLeUserInfo(PersonalInformationActivity2.getCurrentUser(this.parent.activity));
		// This runs last, after both records have been cached in the app and in preferences.
		PersonalInformationActivity2.saveBabyInfoFor(this.parent.activity);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}
}
