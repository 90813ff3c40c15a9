/*
 * IAsyncTask that PUTs the baby profile (name, avatar path, gender, birth date) for the current
 * user's machine. On success it copies the birth date onto the app-wide machine object. Whatever
 * the outcome, onRecieveData then calls saveParentInfoFor, so the parent-side save always follows
 * this one.
 */
package unnamed;

import android.app.Activity;

import com.letv.xiaoxiaoban.LeXiaoXiaoBanApp;
import com.letv.xiaoxiaoban.activity.PersonalInformationActivity2;
import com.letv.xiaoxiaoban.intface.IAsyncTask;
import com.letv.xiaoxiaoban.util.HttpUtils;
import com.letv.xiaoxiaoban.util.ResponseResult;
import com.letv.xiaoxiaoban.util.Tools;

import java.util.HashMap;

public class ProfileSaveTask implements IAsyncTask
{
    final PersonalInformationActivity2 activity;

    public ProfileSaveTask(PersonalInformationActivity2 owner)
    {
        activity = owner;
    }

    @Override
    public void onRecieveData(Activity activity1, ResponseResult response)
    {
        if (response.isSuccess())
        {
            // Response data, when present, is shown as the alert message; a success without data
            // shows nothing.
            if (Tools.isNotNullStr(response.data))
            {
                activity.showAlert(response.data);
            }
            // The birth date is read again from the view rather than taken from the sent
            // parameters, so it matches what was sent only if the view has not changed since.
            LeXiaoXiaoBanApp.getInstance().getMachine().dob = PersonalInformationActivity2.getBirthdayView(activity).getText().toString().trim();
        }
        // This is reached on failure too, so the parent save runs even when the baby save fails.
        PersonalInformationActivity2.saveParentInfoFor(activity);
    }

    @Override
    public ResponseResult doInbackground(Activity activity1)
    {
        HashMap<String, Object> hashmap = new HashMap<String, Object>();
        hashmap.put("sno", PersonalInformationActivity2.getCurrentUser(activity).sno);
        hashmap.put("key", "YOUR_API_KEY");
        hashmap.put("machine_id", PersonalInformationActivity2.getCurrentUser(activity).getMachine().id);
        // The name and the birth date below are trimmed before sending.
        hashmap.put("name", PersonalInformationActivity2.getBabyNicknameEdit(activity).getText().toString().trim());
        hashmap.put("avatar", PersonalInformationActivity2.getBabyImagePath(activity));
        hashmap.put("gender", PersonalInformationActivity2.getSelectedGender(activity));
        hashmap.put("dob", PersonalInformationActivity2.getBirthdayView(activity).getText().toString().trim());
        // machine_id goes both in the parameters and as the last path segment; getMachine() must
        // not return null, or this line throws.
        return HttpUtils.startRequest((new StringBuilder(String.valueOf(HttpUtils.API_URL))).append("/api/1.0/member/machine/").append(PersonalInformationActivity2.getCurrentUser(activity).getMachine().id).toString(), hashmap, "PUT");
    }
}
