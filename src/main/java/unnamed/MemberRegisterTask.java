/*
 * Saves the parent's profile (avatar, nickname and callname) with a PUT to the member endpoint
 * and, on success, leaves the form for the next screen. onRecieveData saves the parent user and
 * computes the baby's age on the activity, then picks the next screen by that age and finishes the
 * activity. A failure leaves the form open.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.letv.xiaoxiaoban.activity.AbilityTestActivity;
import com.letv.xiaoxiaoban.activity.AttractNewRepelActivity;
import com.letv.xiaoxiaoban.activity.FillInfoPopupActivity;
import com.letv.xiaoxiaoban.intface.IAsyncTask;
import com.letv.xiaoxiaoban.util.HttpUtils;
import com.letv.xiaoxiaoban.util.ResponseResult;

import java.util.HashMap;

public class MemberRegisterTask implements IAsyncTask {

    final FillInfoPopupActivity activity;

    public MemberRegisterTask(FillInfoPopupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRecieveData(Activity currentActivity,
            ResponseResult result) {
        if (result.isSuccess()) {
            activity.showAlert(result.data);
            FillInfoPopupActivity.performSaveParentUser(activity);
            // The age has to be computed before getBabyAgeMonths is read on the next line.
            FillInfoPopupActivity.performComputeBabyAge(activity);
            // 72 months is six years: a child of 72 months or more goes to
            // AttractNewRepelActivity, and a younger one goes to AbilityTestActivity with the
            // registerflow flag set; for example, 71 months leads to the ability test.
            if (FillInfoPopupActivity.getBabyAgeMonths(activity) >= 72) {
                Intent intent = new Intent(activity,
                        AttractNewRepelActivity.class);
                activity.startActivity(intent);
            } else {
                Intent intent = new Intent();
                intent.putExtra("registerflow", true);
                intent.setClass(activity, AbilityTestActivity.class);
                activity.startActivity(intent);

            }
            activity.finish();
        }

    }

    @Override
    public ResponseResult doInbackground(Activity currentActivity) {

        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("sno", FillInfoPopupActivity.getCurrentUser(activity).sno);
        params.put("key", "YOUR_API_KEY");
        params.put("token", "test");
        params.put("platform", "android");

        params.put("avatar", FillInfoPopupActivity.getParentAvatar(activity));
        params.put("nickname", FillInfoPopupActivity.getNicknameEdit(activity).getText().toString()
                .trim());
        params.put("callname", FillInfoPopupActivity.getCallname(activity));

        return HttpUtils.startRequest(HttpUtils.API_URL
                + "/api/1.0/member/" + FillInfoPopupActivity.getCurrentUser(activity).sno, params, "PUT");

    }
}
