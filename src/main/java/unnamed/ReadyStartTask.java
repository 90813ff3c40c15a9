/*
 * Loads the summary shown on the test explanation screen. doInbackground sends a GET to
 * ready_start with only the user's sno. onRecieveData deserializes a ResultTestMain into the
 * AbilityTestExplainActivity. A present result fills the baby-age label and the test-count card,
 * and reveals the continue-last-test controls when the server allows it. A failed request shows
 * the server message, and the loading dialog is dismissed last either way.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.letv.xiaoxiaoban.LeXiaoXiaoBanApp;
import com.letv.xiaoxiaoban.R;
import com.letv.xiaoxiaoban.activity.AbilityTestExplainActivity;
import com.letv.xiaoxiaoban.intface.IAsyncTask;
import com.letv.xiaoxiaoban.model.LeUser;
import com.letv.xiaoxiaoban.model.ResultTestMain;
import com.letv.xiaoxiaoban.parse.JsonSerializer;
import com.letv.xiaoxiaoban.util.HttpUtils;
import com.letv.xiaoxiaoban.util.ResponseResult;
import com.letv.xiaoxiaoban.util.LePreference;
import com.letv.xiaoxiaoban.util.Tools;

import java.util.HashMap;

public class ReadyStartTask implements IAsyncTask {

    final AbilityTestExplainActivity activity;

    public ReadyStartTask(AbilityTestExplainActivity inst) {
        this.activity = inst;
    }

    @Override
    public void onRecieveData(Activity _act, ResponseResult result) {
        if (result.isSuccess()) {
            AbilityTestExplainActivity.setMainResult(activity,JsonSerializer.getInstance().deserialize(result.data,
                    ResultTestMain.class));
        } else {
            activity.showAlert(result.data);
        }
        // This check sits outside the success branch, so after a failed request any result already
        // stored on the activity is still rendered.
        if (Tools.isNotEmpty(AbilityTestExplainActivity.getMainResult(activity))) {
            AbilityTestExplainActivity.getBabyAgeView(activity).setText("宝宝当前年龄：" + AbilityTestExplainActivity.getMainResult(activity).age);
            AbilityTestExplainActivity.getCardPane(activity).setNumber(AbilityTestExplainActivity.getMainResult(activity).test_counts);
            // The continue button and its word label are made visible together. Nothing here hides
            // them when can_continue is false.
            if (AbilityTestExplainActivity.getMainResult(activity).can_continue) {
                AbilityTestExplainActivity.getContinueLastTest(activity).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.continue_lasttest_word).setVisibility(View.VISIBLE);
            }
        }
        activity.dismissLoadingDialog();
    }

    @Override
    public ResponseResult doInbackground(Activity _act) {
        LeXiaoXiaoBanApp app = LeXiaoXiaoBanApp.getInstance();
        LeUser user = app.getCurrentUser();
        if (user == null) {
            user = LePreference.getInstance_2().getLeUser();
        }

        HashMap<String, Object> params = new HashMap<String, Object>();
        // Unlike the other test requests, this one sends no key parameter.
        params.put("sno", user.sno);
        return HttpUtils.startRequest(HttpUtils.API_URL
                + "/api/1.0/operation/growth_test/ready_start", params, "GET");
    }
}
