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
            FillInfoPopupActivity.onMachineInfoSaved(activity);
            FillInfoPopupActivity.refreshMachineInfo(activity);
        }

    }

    @Override
    public ResponseResult doInbackground(Activity paramActivity) {

        HashMap<String, Object> localHashMap = new HashMap<String, Object>();
        localHashMap.put("sno", FillInfoPopupActivity.getUser(activity).sno);
        localHashMap.put("key", "YOUR_API_KEY");
        localHashMap.put("machine_id", FillInfoPopupActivity.getUser(activity).getMachine().id);
        // Name and dob are trimmed view text. Avatar URL and gender come from activity state, not
        // views.
        localHashMap.put("name", FillInfoPopupActivity.getNameView(activity).getText().toString().trim());
        localHashMap.put("avatar", FillInfoPopupActivity.getMachineAvatarUrl(activity));
        localHashMap.put("gender", FillInfoPopupActivity.getGender(activity));
        localHashMap.put("dob", FillInfoPopupActivity.getDobView(activity).getText().toString()
                .trim());

        return HttpUtils.startRequest(HttpUtils.API_URL
                + "/api/1.0/member/machine/"
                + FillInfoPopupActivity.getUser(activity).getMachine().id, localHashMap, "PUT");

    }
}
