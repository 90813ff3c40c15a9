/*
 * Saves the baby's machine record with a PUT to the machine endpoint, built from the form's name,
 * birth date and gender and the baby avatar held by the activity. On success it shows the server's
 * message and then calls performSaveBabyMachine and performSubmitParentInfo, in that order.
 */
package unnamed;

import android.app.Activity;

import com.letv.xiaoxiaoban.activity.FillInfoPopupActivity;
import com.letv.xiaoxiaoban.intface.IAsyncTask;
import com.letv.xiaoxiaoban.util.HttpUtils;
import com.letv.xiaoxiaoban.util.ResponseResult;

import java.util.HashMap;

public class MemberInfoSaveTask implements IAsyncTask {
    final FillInfoPopupActivity activity;

    public MemberInfoSaveTask(FillInfoPopupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRecieveData(Activity caller,
            ResponseResult result) {
        // A failed save does nothing here, so the parent info step is reached only after the
        // machine save succeeds.
        if (result.isSuccess()) {
            activity.showAlert(result.data);
            FillInfoPopupActivity.performSaveBabyMachine(activity);
            FillInfoPopupActivity.performSubmitParentInfo(activity);
        }

    }

    @Override
    public ResponseResult doInbackground(Activity caller) {

        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("sno", FillInfoPopupActivity.getCurrentUser(activity).sno);
        params.put("key", "YOUR_API_KEY");
        params.put("machine_id", FillInfoPopupActivity.getCurrentUser(activity).getMachine().id);
        // Name and birth date are trimmed of surrounding whitespace before they are sent.
        params.put("name", FillInfoPopupActivity.getBabyNameEdit(activity).getText().toString().trim());
        params.put("avatar", FillInfoPopupActivity.getBabyAvatar(activity));
        params.put("gender", FillInfoPopupActivity.getGender(activity));
        params.put("dob", FillInfoPopupActivity.getBirthTextView(activity).getText().toString()
                .trim());

        return HttpUtils.startRequest(HttpUtils.API_URL
                + "/api/1.0/member/machine/"
                + FillInfoPopupActivity.getCurrentUser(activity).getMachine().id, params, "PUT");

    }
}
