/*
 * Click handler for the personal information screen; its only action is to call the activity's
 * createLoadingDialog.
 */
package unnamed;

import android.view.View;

import com.letv.xiaoxiaoban.activity.PersonalInformationActivity2;

public class PersonalInfoSaveClickListener implements View.OnClickListener {
	final PersonalInformationActivity2 activity;

	public PersonalInfoSaveClickListener(PersonalInformationActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.createLoadingDialog();
	}
}
