/*
 * Submits the completed test. doInbackground sends a POST to the growth_test endpoint with the
 * user's sno, the key and the activity's answers array. On success, onRecieveData deserializes the
 * LeTestResult, stores it on the activity and opens HistoryTestResultActivity with it and the
 * registerflow flag. On failure it shows the server message. The activity finishes in both cases.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.letv.xiaoxiaoban.LeXiaoXiaoBanApp;
import com.letv.xiaoxiaoban.activity.AbilityTestActivity;
import com.letv.xiaoxiaoban.activity.HistoryTestResultActivity;
import com.letv.xiaoxiaoban.intface.IAsyncTask;
import com.letv.xiaoxiaoban.model.LeTestResult;
import com.letv.xiaoxiaoban.model.LeUser;
import com.letv.xiaoxiaoban.parse.JsonSerializer;
import com.letv.xiaoxiaoban.util.HttpUtils;
import com.letv.xiaoxiaoban.util.ResponseResult;
import com.letv.xiaoxiaoban.util.LePreference;
import com.letv.xiaoxiaoban.util.Tools;

import java.util.HashMap;

public class SubmitTestTask implements IAsyncTask {

    final AbilityTestActivity activity;

    public SubmitTestTask(AbilityTestActivity inst) {
        this.activity = inst;
    }

    public void onRecieveData(Activity _act, ResponseResult result) {
        // The dialog is dismissed first, before any navigation or alert.
        activity.dismissLoadingDialog();
        if (result.isSuccess()) {
            AbilityTestActivity.setTestResult(activity,JsonSerializer.getInstance().deserialize(result.data, LeTestResult.class));

            Intent intent = new Intent();
            // The result extra is attached only when deserialization produced a non-empty result,
            // while registerflow is always passed.
            if (Tools.isNotEmpty(AbilityTestActivity.getTestResult(activity)))
                intent.putExtra("mTestResultDetail", AbilityTestActivity.getTestResult(activity));
            intent.putExtra("registerflow", AbilityTestActivity.isRegisterFlow(activity));
            intent.setClass(activity,
                    HistoryTestResultActivity.class);
            activity.startActivity(intent);
        } else {
            activity.showAlert(result.data);
        }
        // Finishing after either outcome removes the test screen from the back stack, so pressing
        // back from the result screen does not return to it.
        activity.finish();
    }

    public ResponseResult doInbackground(Activity _act) {

        LeXiaoXiaoBanApp app = LeXiaoXiaoBanApp.getInstance();
        LeUser user = app.getCurrentUser();
        if (user == null) {
            user = LePreference.getInstance_2().getLeUser();
        }

        HashMap<String, Object> params = new HashMap<String, Object>();

        params.put("sno", user.sno);
        params.put("key", "YOUR_API_KEY");
        params.put("result", AbilityTestActivity.getAnswers(activity));

        return HttpUtils.startRequest(HttpUtils.API_URL
                + "/api/1.0/operation/growth_test", params, "POST");
    }

}
