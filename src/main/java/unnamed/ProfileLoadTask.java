/*
 * IAsyncTask that GETs the current member's profile and fills the parent section of
 * PersonalInformationActivity2. On a successful response with data, the deserialized user is
 * stored, its nickname goes into the edit field and its callname into activity state. When no
 * parent image is set, the callname then picks one of two built-in avatars. The loading dialog is
 * dismissed whatever the outcome.
 */
package unnamed;

import android.app.Activity;

import com.letv.xiaoxiaoban.activity.PersonalInformationActivity2;
import com.letv.xiaoxiaoban.intface.IAsyncTask;
import com.letv.xiaoxiaoban.model.LeUser;
import com.letv.xiaoxiaoban.parse.JsonSerializer;
import com.letv.xiaoxiaoban.util.HttpUtils;
import com.letv.xiaoxiaoban.util.ResponseResult;
import com.letv.xiaoxiaoban.util.Tools;

import java.util.HashMap;

public class ProfileLoadTask  implements IAsyncTask
{
    final PersonalInformationActivity2 activity;

    public ProfileLoadTask(PersonalInformationActivity2 owner)
    {
        activity = owner;
    }

    @Override
    public void onRecieveData(Activity activity1, ResponseResult response)
    {
        // A failed response or missing data skips every update below, but the dialog is still
        // dismissed afterwards.
        if (response.isSuccess() && Tools.isNotNullStr(response.data))
        {
            PersonalInformationActivity2.setEditedUser(activity, JsonSerializer.getInstance().deserialize(response.data, LeUser.class));
            // Deserialization can produce null, so the stored value is read back and checked
            // before any field is used.
            if (PersonalInformationActivity2.getEditedUser(activity) != null)
            {
                PersonalInformationActivity2.getParentNicknameEdit(activity).setText(PersonalInformationActivity2.getEditedUser(activity).nickname);
                PersonalInformationActivity2.setParentCallname(activity, PersonalInformationActivity2.getEditedUser(activity).callname);
                // The stock avatar is applied only when a callname exists and no parent image URI
                // is set, so an image the user picked is never replaced.
                if (Tools.isNotEmpty(PersonalInformationActivity2.getParentCallname(activity)) && Tools.isNullStr(PersonalInformationActivity2.getParentImageUri(activity)))
                {
                    // A callname containing any of the three escaped substrings gets the second
                    // drawable, and any other callname gets the first; RelationItemClickListener
                    // applies the same test.
                    if (!PersonalInformationActivity2.getParentCallname(activity).contains("\u7238\u7238") && !PersonalInformationActivity2.getParentCallname(activity).contains("\u7237\u7237") && !PersonalInformationActivity2.getParentCallname(activity).contains("\u5916\u516C"))
                    {
                        PersonalInformationActivity2.getParentAvatar(activity).setImageResource(2130837709);
                    } else
                    {
                        PersonalInformationActivity2.getParentAvatar(activity).setImageResource(2130837710);
                    }
                }
            }
        }
        // This runs after both branches, so a failed or empty load never leaves the loading dialog
        // showing.
        activity.dismissLoadingDialog();
    }

    @Override
    public ResponseResult doInbackground(Activity activity1)
    {
        HashMap<String, Object> hashmap = new HashMap<String, Object>();
        hashmap.put("key", "YOUR_API_KEY");
        // The URL is API_URL + /api/1.0/member/ + the current user's sno, and only the key goes in
        // the parameters.
        return HttpUtils.startRequest((new StringBuilder(String.valueOf(HttpUtils.API_URL))).append("/api/1.0/member/").append(PersonalInformationActivity2.getCurrentUser(activity).sno).toString(), hashmap, "GET");
    }
}
