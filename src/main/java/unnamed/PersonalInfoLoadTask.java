/*
 * Loads the baby's machine record for the personal information screen and fills the form from it.
 * doInbackground sends a GET to the member machine endpoint for the current user's machine id.
 * onRecieveData uses the parsed response, or falls back to the machine stored on the current user.
 * It then sets the nickname, the birthday, the gender buttons and the default avatar, and finally
 * calls updateParentInfoFor.
 */
package unnamed;

import android.app.Activity;

import com.letv.xiaoxiaoban.R;
import com.letv.xiaoxiaoban.activity.PersonalInformationActivity2;
import com.letv.xiaoxiaoban.intface.IAsyncTask;
import com.letv.xiaoxiaoban.model.LeMachine;
import com.letv.xiaoxiaoban.parse.JsonSerializer;
import com.letv.xiaoxiaoban.util.HttpUtils;
import com.letv.xiaoxiaoban.util.ResponseResult;
import com.letv.xiaoxiaoban.util.Tools;

import java.util.HashMap;

public class PersonalInfoLoadTask implements IAsyncTask {
	final PersonalInformationActivity2 activity;

	public PersonalInfoLoadTask(PersonalInformationActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onRecieveData(Activity activity, ResponseResult rr) {
		if (rr.isSuccess() && Tools.isNotNullStr(rr.data)) {
			PersonalInformationActivity2.setMachine(this.activity, (LeMachine) JsonSerializer.getInstance().deserialize(rr.data, LeMachine.class));
		} else if (Tools.isNotEmpty(PersonalInformationActivity2.getCurrentUser(this.activity).machine)) {
			PersonalInformationActivity2.setMachine(this.activity, PersonalInformationActivity2.getCurrentUser(this.activity).machine);
		}
		if (Tools.isNotEmpty(PersonalInformationActivity2.getMachine(this.activity))) {
			PersonalInformationActivity2.getBabyNicknameEdit(this.activity).setText(PersonalInformationActivity2.getMachine(this.activity).name);
			PersonalInformationActivity2.getBirthdayView(this.activity).setText(PersonalInformationActivity2.getMachine(this.activity).dob);
			// Gender 0 checks button 1, and any other value, such as 1, checks button 2; both
			// buttons are set explicitly, so exactly one ends up checked.
			if (PersonalInformationActivity2.getMachine(this.activity).gender == 0) {
				PersonalInformationActivity2.setSelectedGender(this.activity, 0);
				PersonalInformationActivity2.getRadioButton1(this.activity).setChecked(true);
				PersonalInformationActivity2.getRadioButton2(this.activity).setChecked(false);
				// The default image is set only when there is no baby image uri: img12 for gender
				// 0 and img13 otherwise.
				if (Tools.isNullStr(PersonalInformationActivity2.getBabyImageUri(this.activity))) {
					PersonalInformationActivity2.getBabyAvatar(this.activity).setImageResource(R.drawable.xiaoxiaoban_img12);
				}
			} else {
				PersonalInformationActivity2.setSelectedGender(this.activity, 1);
				PersonalInformationActivity2.getRadioButton2(this.activity).setChecked(true);
				PersonalInformationActivity2.getRadioButton1(this.activity).setChecked(false);
				if (Tools.isNullStr(PersonalInformationActivity2.getBabyImageUri(this.activity))) {
					PersonalInformationActivity2.getBabyAvatar(this.activity).setImageResource(R.drawable.xiaoxiaoban_img13);
				}
			}
		}
		// The parent info is refreshed whether or not a machine was loaded.
		PersonalInformationActivity2.updateParentInfoFor(this.activity);
	}

	@Override
	public ResponseResult doInbackground(Activity activity) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("sno", PersonalInformationActivity2.getCurrentUser(this.activity).sno);
		map.put("key", "YOUR_API_KEY");
		// The URL ends with the machine id from the current user, so that user's getMachine() must
		// return a record at this point.
		ResponseResult rr = HttpUtils.startRequest(HttpUtils.API_URL + "/api/1.0/member/machine/" + PersonalInformationActivity2.getCurrentUser(this.activity).getMachine().id, map, "GET");
		return rr;
	}
}
