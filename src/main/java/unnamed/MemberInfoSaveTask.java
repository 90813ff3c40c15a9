package unnamed;

import android.app.Activity;

import com.letv.xiaoxiaoban.activity.FillInfoPopupActivity;
import com.letv.xiaoxiaoban.intface.IAsyncTask;
import com.letv.xiaoxiaoban.util.HttpUtils;
import com.letv.xiaoxiaoban.util.ResponseResult;

import java.util.HashMap;

/**
 * Sends the edited machine profile by PUT to the machine's own URL.
 */
public class MemberInfoSaveTask implements IAsyncTask {
    final FillInfoPopupActivity activity;

    public MemberInfoSaveTask(FillInfoPopupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRecieveData(Activity paramActivity,
            ResponseResult paramResponseResult) {
        // Failures are silent, with no alert and no state change.
        if (paramResponseResult.isSuccess()) {
            activity.showAlert(paramResponseResult.data);
            // Order: show the server message, mark the machine as saved, then refresh.
            FillInfoPopupActivity.performSaveBabyMachine(activity);
            FillInfoPopupActivity.performSubmitParentInfo(activity);
        }

    }

    @Override
    public ResponseResult doInbackground(Activity paramActivity) {

        HashMap<String, Object> localHashMap = new HashMap<String, Object>();
        localHashMap.put("sno", FillInfoPopupActivity.getCurrentUser(activity).sno);
        localHashMap.put("key", "YOUR_API_KEY");
        localHashMap.put("machine_id", FillInfoPopupActivity.getCurrentUser(activity).getMachine().id);
        // Name and dob are trimmed view text. Avatar URL and gender come from activity state, not
        // views.
        localHashMap.put("name", FillInfoPopupActivity.getBabyNameEdit(activity).getText().toString().trim());
        localHashMap.put("avatar", FillInfoPopupActivity.getBabyAvatar(activity));
        localHashMap.put("gender", FillInfoPopupActivity.getGender(activity));
        localHashMap.put("dob", FillInfoPopupActivity.getBirthTextView(activity).getText().toString()
                .trim());

        return HttpUtils.startRequest(HttpUtils.API_URL
                + "/api/1.0/member/machine/"
                + FillInfoPopupActivity.getCurrentUser(activity).getMachine().id, localHashMap, "PUT");

    }
}
