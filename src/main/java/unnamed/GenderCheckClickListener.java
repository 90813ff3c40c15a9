/*
 * Click handler that checks the first gender radio button if it is not checked yet, and shows the
 * default avatar when the baby has no image uri.
 */
package unnamed;

import android.view.View;

import com.letv.xiaoxiaoban.R;
import com.letv.xiaoxiaoban.activity.PersonalInformationActivity2;
import com.letv.xiaoxiaoban.util.Tools;

public class GenderCheckClickListener implements View.OnClickListener {
	final PersonalInformationActivity2 activity;

	public GenderCheckClickListener(PersonalInformationActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!PersonalInformationActivity2.getRadioButton1(this.activity).isChecked()) {
			PersonalInformationActivity2.getRadioButton1(this.activity).setChecked(true);
			// A custom baby picture is left alone; only an empty uri gets xiaoxiaoban_img12, the
			// same image PersonalInfoLoadTask sets for gender 0.
			if (Tools.isNullStr(PersonalInformationActivity2.getBabyImageUri(this.activity))) {
				PersonalInformationActivity2.getBabyAvatar(this.activity).setImageResource(R.drawable.xiaoxiaoban_img12);
			}
		}
	}
}
