/*
 * Sends the answers collected so far in an unfinished test. doInbackground sends a POST to the
 * unfinished endpoint with the sno, the key and the answers array. On success, onRecieveData
 * returns to the explanation screen; on failure it shows the server message. Either way the test
 * activity finishes.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.letv.xiaoxiaoban.LeXiaoXiaoBanApp;
import com.letv.xiaoxiaoban.activity.AbilityTestActivity;
import com.letv.xiaoxiaoban.activity.AbilityTestExplainActivity;
import com.letv.xiaoxiaoban.intface.IAsyncTask;
import com.letv.xiaoxiaoban.model.LeUser;
import com.letv.xiaoxiaoban.util.HttpUtils;
import com.letv.xiaoxiaoban.util.ResponseResult;
import com.letv.xiaoxiaoban.util.LePreference;
import com.letv.xiaoxiaoban.util.Tools;

import java.util.HashMap;

public class UnfinishedTestTask implements IAsyncTask {

    final AbilityTestActivity activity;

    public UnfinishedTestTask(AbilityTestActivity inst) {
        this.activity = inst;
    }

    @Override
    public void onRecieveData(Activity _act, ResponseResult result) {
        if (result.isSuccess()) {
            Intent it = new Intent(activity, AbilityTestExplainActivity.class);
            // CLEAR_TOP combined with SINGLE_TOP reuses an existing explanation activity in the
            // task and drops the activities above it, instead of stacking a new copy.
            it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            activity.startActivity(it);
        } else {
            activity.showAlert(result.data);
        }
        activity.finish();
    }

    @Override
    public ResponseResult doInbackground(Activity _act) {

        LeXiaoXiaoBanApp app = LeXiaoXiaoBanApp.getInstance();
        LeUser user = app.getCurrentUser();
        if (user == null) {
            user = LePreference.getInstance_2().getLeUser();
        }

        HashMap<String, Object> params = new HashMap<String, Object>();

        params.put("sno", user.sno);
        params.put("key", "YOUR_API_KEY");
        // The answers JSONArray is passed as-is, and its encoding is left to HttpUtils.
        params.put("result", AbilityTestActivity.getAnswers(activity));

        return HttpUtils.startRequest(HttpUtils.API_URL
                + "/api/1.0/operation/growth_test/unfinished", params, "POST");
    }
}
