/*
 * Loads the machine record for the current user and fills the baby fields of the form with it.
 * doInbackground fetches the record by the user's machine id. onRecieveData stores the parsed
 * LeMachine on the activity and sets name, birth date, gender and a default picture. It then
 * starts the member info load on every path, so the two loads run in that order.
 */
package unnamed;

import android.app.Activity;

import com.letv.xiaoxiaoban.activity.FillInfoPopupActivity;
import com.letv.xiaoxiaoban.intface.IAsyncTask;
import com.letv.xiaoxiaoban.model.LeMachine;
import com.letv.xiaoxiaoban.parse.JsonSerializer;
import com.letv.xiaoxiaoban.util.HttpUtils;
import com.letv.xiaoxiaoban.util.ResponseResult;
import com.letv.xiaoxiaoban.util.Tools;

import java.util.HashMap;

public class MachineInfoLoadTask implements IAsyncTask {
    final FillInfoPopupActivity activity;

    public MachineInfoLoadTask(FillInfoPopupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRecieveData(Activity currentActivity,
            ResponseResult result) {
        // A failed or empty response skips the form update but still falls through to the member
        // info load at the end.
        if (result.isSuccess()
                && Tools.isNotNullStr(result.data)) {
            FillInfoPopupActivity.setMachine(
                    activity,
                    (LeMachine) JsonSerializer.getInstance().deserialize(
                            result.data, LeMachine.class));
            // Deserialization can return null, and then the form fields are left as they are.
            if (FillInfoPopupActivity.getMachine(activity) != null) {
                FillInfoPopupActivity.getBabyNameEdit(activity).setText(FillInfoPopupActivity.getMachine(activity).name);
                FillInfoPopupActivity.getBirthTextView(activity).setText(FillInfoPopupActivity.getMachine(activity).dob);

                // Gender 0 selects the male radio; any other value selects female, and each branch
                // unchecks the other radio.
                if (FillInfoPopupActivity.getMachine(activity).gender == 0) {
                    FillInfoPopupActivity.getMaleRadio(activity).setChecked(true);
                    FillInfoPopupActivity.getFemaleRadio(activity).setChecked(false);
                    // The default picture is set only while no baby image uri is held, so an
                    // avatar already chosen is kept.
                    if (Tools.isNullStr(FillInfoPopupActivity.getBabyImageUri(activity))) {
                    	FillInfoPopupActivity.getBabyImageView(activity).setImageResource(2130837707);
                    }
                } else {
                    FillInfoPopupActivity.getFemaleRadio(activity).setChecked(true);
                    FillInfoPopupActivity.getMaleRadio(activity).setChecked(false);
                    if (Tools.isNullStr(FillInfoPopupActivity.getBabyImageUri(activity))) {
                    	FillInfoPopupActivity.getBabyImageView(activity).setImageResource(2130837708);
                    }
                }
            }
        }
        // Starting the member info load here makes it follow the machine load whether or not the
        // machine load succeeded.
        FillInfoPopupActivity.performLoadMemberInfo(activity);
    }

    @Override
    public ResponseResult doInbackground(Activity currentActivity) {
        HashMap<String, Object> params = new HashMap<String, Object>();

        params.put("sno", FillInfoPopupActivity.getCurrentUser(activity).sno);
        params.put("key", "YOUR_API_KEY");
        return HttpUtils.startRequest(HttpUtils.API_URL
                + "/api/1.0/member/machine/"
                + FillInfoPopupActivity.getCurrentUser(activity).getMachine().id, params, "GET");

    }
}
