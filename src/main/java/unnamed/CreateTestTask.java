/*
 * Starts a fresh growth test. doInbackground sends a GET to the create endpoint with the user's
 * sno and key. onRecieveData loads the returned question set into the AbilityTestActivity and
 * opens question 0. It follows the continue flow but records no prior answers, so progress always
 * starts at one question's worth. On failure it shows the server message and restores the default
 * title. The loading dialog is dismissed in either case.
 */
package unnamed;

import android.app.Activity;
import android.widget.RadioGroup;

import com.letv.xiaoxiaoban.LeXiaoXiaoBanApp;
import com.letv.xiaoxiaoban.activity.AbilityTestActivity;
import com.letv.xiaoxiaoban.intface.IAsyncTask;
import com.letv.xiaoxiaoban.model.LeQuestionWrapper;
import com.letv.xiaoxiaoban.model.LeUser;
import com.letv.xiaoxiaoban.parse.JsonSerializer;
import com.letv.xiaoxiaoban.util.HttpUtils;
import com.letv.xiaoxiaoban.util.ResponseResult;
import com.letv.xiaoxiaoban.util.LePreference;
import com.letv.xiaoxiaoban.util.Tools;

import java.util.HashMap;

public class CreateTestTask implements IAsyncTask {

    final AbilityTestActivity activity;

    public CreateTestTask(AbilityTestActivity inst) {
        this.activity = inst;
    }

    @Override
    public void onRecieveData(Activity _act, ResponseResult result) {

        if (result.isSuccess()) {
            if (Tools.isNotEmpty(result.data)) {
                AbilityTestActivity.setQuestionWrapper(activity, JsonSerializer.getInstance().deserialize(result.data,
                        LeQuestionWrapper.class));

                // The count, title, progress and topic are set only when the wrapper is non-empty,
                // and the topic also needs at least one question.
                if (Tools.isNotEmpty(AbilityTestActivity.getQuestionWrapper(activity))) {
                    AbilityTestActivity.setQuestionCount(activity, AbilityTestActivity.getQuestionWrapper(activity).questions.size());
                    activity.setTitleText(AbilityTestActivity.getQuestionWrapper(activity).info);
                    // Ten progress units per question: with 8 questions the maximum is 80, and the
                    // preset 10 marks the first question as current.
                    AbilityTestActivity.getProgressBar(activity).setMax(AbilityTestActivity.getQuestionCount(activity) * 10);

                    AbilityTestActivity.getProgressBar(activity).setProgress(10);

                    // preset topic
                    if (!AbilityTestActivity.getQuestionWrapper(activity).questions.isEmpty())
                        AbilityTestActivity.getTopic(activity).setText(
                                AbilityTestActivity.getQuestionWrapper(activity).questions.get(0).content);

                }

                // now initialize option

                if (AbilityTestActivity.getOptionGroup(activity) == null)
                    AbilityTestActivity.setOptionGroup(activity,new RadioGroup(activity));
                // Reached whenever the data was non-empty, even if deserialization produced an
                // empty wrapper. The option group must exist before the question is shown.
                AbilityTestActivity.callShowQuestion(activity, 0); // start the first
                // question


            }
        } else {
            activity.showAlert(result.data);
            activity.setTitleText("生长发育测评");
        }


        activity.dismissLoadingDialog();
    }

    @Override
    public ResponseResult doInbackground(Activity _act) {
        // The user comes from the app session and falls back to the user stored in preferences.
        LeXiaoXiaoBanApp app = LeXiaoXiaoBanApp.getInstance();
        LeUser user = app.getCurrentUser();
        if (user == null) {
            user = LePreference.getInstance_2().getLeUser();
        }

        HashMap<String, Object> params = new HashMap<String, Object>();

        params.put("sno", user.sno);
        params.put("key", "YOUR_API_KEY");

        return HttpUtils.startRequest(HttpUtils.API_URL
                + "/api/1.0/operation/growth_test/create", params, "GET");
    }

}
