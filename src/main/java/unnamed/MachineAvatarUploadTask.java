package unnamed;

import android.app.Activity;

import com.letv.xiaoxiaoban.activity.FillInfoPopupActivity;
import com.letv.xiaoxiaoban.intface.IAsyncTask;
import com.letv.xiaoxiaoban.util.HttpUtils;
import com.letv.xiaoxiaoban.util.ResponseResult;

import java.util.HashMap;

/**
 * Uploads the file at avatarPath as form field "Filedata" under module "member/machine/avatar".
 * A successful response's data goes back to the activity.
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
    public void onRecieveData(Activity context,
            ResponseResult result) {
        // Only a successful result's data reaches the activity.
        if (result != null && result.isSuccess()) {
            FillInfoPopupActivity.setBabyAvatar(activity, result.data);
        }
    }

    @Override
    public ResponseResult doInbackground(Activity context) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // The "mobile" field carries the user's id, not sno.
        params.put("mobile", FillInfoPopupActivity.getCurrentUser(activity).id);
        params.put("key", "YOUR_API_KEY");
        params.put("module", "member/machine/avatar");
        return HttpUtils.startUploadRequest(HttpUtils.API_URL
                + "/api/1.0/uploader", params, "Filedata", avatarPath,
                "POST");

    }
}
