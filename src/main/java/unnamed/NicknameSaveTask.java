/*
 * IAsyncTask that saves the parent's avatar path, trimmed nickname and callname with a PUT to the
 * member endpoint, keyed by the current user's sno. The response data is shown as an alert in both
 * outcomes. On success the activity is also closed; on failure the screen stays open for another
 * try.
 */
package unnamed;

import android.app.Activity;

import com.letv.xiaoxiaoban.activity.PersonalInformationActivity2;
import com.letv.xiaoxiaoban.intface.IAsyncTask;
import com.letv.xiaoxiaoban.util.HttpUtils;
import com.letv.xiaoxiaoban.util.ResponseResult;

import java.util.HashMap;

public class NicknameSaveTask implements IAsyncTask
{
    final PersonalInformationActivity2 activity;

    public NicknameSaveTask(PersonalInformationActivity2 owner)
    {
        activity = owner;
    }

    @Override
    public void onRecieveData(Activity activity1, ResponseResult responseresult)
    {
        // On failure the loading dialog is dismissed and the message is shown; the screen stays open.
        if (responseresult.isSuccess())
        {
            // In both branches the response data is treated as user-facing message text, not as a
            // payload to parse.
            activity.showAlert(responseresult.data);
            activity.dismissLoadingDialog();
            activity.finish();
        }
        else
        {
            activity.dismissLoadingDialog();
            activity.showAlert(responseresult.data);
        }
    }

    @Override
    public ResponseResult doInbackground(Activity activity1)
    {
        HashMap<String, Object> hashmap = new HashMap<String, Object>();
        hashmap.put("sno", PersonalInformationActivity2.getCurrentUser(activity).sno);
        hashmap.put("key", "YOUR_API_KEY");
        // token and platform are fixed values sent with every save.
        hashmap.put("token", "test");
        hashmap.put("platform", "android");
        hashmap.put("avatar", PersonalInformationActivity2.getParentImagePath(activity));
        // The nickname is read from the edit field when the request runs and is trimmed, so
        // leading and trailing spaces are never sent.
        hashmap.put("nickname", PersonalInformationActivity2.getParentNicknameEdit(activity).getText().toString().trim());
        hashmap.put("callname", PersonalInformationActivity2.getParentCallname(activity));
        // The URL is API_URL + /api/1.0/member/ + sno, and the same sno is also sent in the
        // parameters.
        return HttpUtils.startRequest((new StringBuilder(String.valueOf(HttpUtils.API_URL))).append("/api/1.0/member/").append(PersonalInformationActivity2.getCurrentUser(activity).sno).toString(), hashmap, "PUT");
    }
}
