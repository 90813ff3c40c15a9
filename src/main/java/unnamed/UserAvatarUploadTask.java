/*
 * IAsyncTask that uploads the local file at filePath to the uploader endpoint under the
 * member/avatar module, then stores the returned path as the parent image path of
 * PersonalInformationActivity2. doInbackground builds and sends the multipart request, and
 * onRecieveData takes its ResponseResult.
 */
package unnamed;

import android.app.Activity;

import com.letv.xiaoxiaoban.activity.PersonalInformationActivity2;
import com.letv.xiaoxiaoban.intface.IAsyncTask;
import com.letv.xiaoxiaoban.util.HttpUtils;
import com.letv.xiaoxiaoban.util.ResponseResult;

import java.util.HashMap;

public class UserAvatarUploadTask implements IAsyncTask
{
    private final String filePath;
    final PersonalInformationActivity2 activity;

    public UserAvatarUploadTask(PersonalInformationActivity2 owner, String filePath)
    {
        activity = owner;
        this.filePath = filePath;
    }

    @Override
    public void onRecieveData(Activity activity1, ResponseResult response)
    {
        // Only a successful response sets the parent image path; its data string becomes the new
        // path.
        if (response != null && response.isSuccess())
        {
            PersonalInformationActivity2.setParentImagePath(activity, response.data);
        }
    }

    @Override
    public ResponseResult doInbackground(Activity activity1)
    {
        HashMap<String, Object> hashmap = new HashMap<String, Object>();
        // The mobile field is filled from the current user's id.
        hashmap.put("mobile", PersonalInformationActivity2.getCurrentUser(activity).id);
        hashmap.put("key", "YOUR_API_KEY");
        hashmap.put("module", "member/avatar");
        // The target is HttpUtils.API_URL followed by /api/1.0/uploader, and the file is sent
        // under the form field Filedata with POST.
        return HttpUtils.startUploadRequest((new StringBuilder(String.valueOf(HttpUtils.API_URL))).append("/api/1.0/uploader").toString(), hashmap, "Filedata", filePath, "POST");
    }
}
