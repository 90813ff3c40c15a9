package unnamed;

import android.app.Activity;

import com.letv.xiaoxiaoban.activity.FillInfoPopupActivity;
import com.letv.xiaoxiaoban.intface.IAsyncTask;
import com.letv.xiaoxiaoban.util.HttpUtils;
import com.letv.xiaoxiaoban.util.ResponseResult;

import java.util.HashMap;

/**
 * Uploads the file at avatarPath as form field "Filedata" under module "member/machine/avatar".
 * The response data goes back to the activity.
 */
public class MachineAvatarUploadTask implements IAsyncTask {
    final FillInfoPopupActivity activity;
    private final String avatarPath;

    public MachineAvatarUploadTask(FillInfoPopupActivity activity,
            String avatarPath) {
        this.activity = activity;
        this.avatarPath = avatarPath;
    }

    @Override
    public void onRecieveData(Activity paramActivity,
            ResponseResult paramResponseResult) {
        // Only a null result is dropped, so the activity also gets data from failed responses.
        if (paramResponseResult != null) {
            FillInfoPopupActivity.setBabyAvatar(activity, paramResponseResult.data);
        }
    }

    @Override
    public ResponseResult doInbackground(Activity paramActivity) {
        HashMap<String, Object> localHashMap = new HashMap<String, Object>();
        // The "mobile" field carries the user's id, not sno.
        localHashMap.put("mobile", FillInfoPopupActivity.getCurrentUser(activity).id);
        localHashMap.put("key", "YOUR_API_KEY");
        localHashMap.put("module", "member/machine/avatar");
        return HttpUtils.startUploadRequest(HttpUtils.API_URL
                + "/api/1.0/uploader", localHashMap, "Filedata", avatarPath,
                "POST");

    }
}
