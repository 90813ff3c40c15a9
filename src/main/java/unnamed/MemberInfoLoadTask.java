/*
 * Loads the current member's profile by sno and fills the nickname field and the stored callname
 * from it. It runs after the machine info load, and onRecieveData ends that chain by refreshing
 * the submit button and dismissing the loading dialog.
 */
package unnamed;

import android.app.Activity;

import com.letv.xiaoxiaoban.activity.FillInfoPopupActivity;
import com.letv.xiaoxiaoban.intface.IAsyncTask;
import com.letv.xiaoxiaoban.model.LeUser;
import com.letv.xiaoxiaoban.parse.JsonSerializer;
import com.letv.xiaoxiaoban.util.HttpUtils;
import com.letv.xiaoxiaoban.util.ResponseResult;
import com.letv.xiaoxiaoban.util.Tools;

import java.util.HashMap;

public class MemberInfoLoadTask implements IAsyncTask {
    final FillInfoPopupActivity activity;

    public MemberInfoLoadTask(FillInfoPopupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRecieveData(Activity caller,
            ResponseResult result) {
        // On failure or empty data the fields keep their contents, but the button refresh and
        // dialog dismissal below still run.
        if (result.isSuccess()
                && Tools.isNotNullStr(result.data)) {
            FillInfoPopupActivity.setLoadedUser(
                    activity,
                    (LeUser) JsonSerializer.getInstance().deserialize(
                            result.data, LeUser.class));
            if (Tools.isNotEmpty(FillInfoPopupActivity.getLoadedUser(activity))) {
                FillInfoPopupActivity.getNicknameEdit(activity).setText(
                        FillInfoPopupActivity.getLoadedUser(activity).nickname);
                FillInfoPopupActivity.setCallname(activity,
                        FillInfoPopupActivity.getLoadedUser(activity).callname);
            }
        }
        // Both steps run on every path through this method, so the loading dialog closes once this
        // response arrives.
        FillInfoPopupActivity.performUpdateSubmitButton(activity);
        activity.dismissLoadingDialog();
    }

    @Override
    public ResponseResult doInbackground(Activity caller) {

        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("key", "YOUR_API_KEY");

        return HttpUtils.startRequest(HttpUtils.API_URL
                + "/api/1.0/member/" + FillInfoPopupActivity.getCurrentUser(activity).sno, params, "GET");
    }
}
