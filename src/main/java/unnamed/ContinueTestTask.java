/*
 * Resumes an unfinished growth test. doInbackground sends a GET to the continue endpoint with the
 * user's sno and key. onRecieveData deserializes the returned question set into the
 * AbilityTestActivity. It replays the already answered questions into the activity's answers array
 * and sets the question index to the first unanswered question. It then presets the progress bar,
 * title, topic text and next-button label, and shows that question. On failure it shows the server
 * message and restores the default title. In both cases the loading dialog is dismissed last.
 */
package unnamed;

import android.app.Activity;
import android.widget.RadioGroup;

import com.letv.xiaoxiaoban.LeXiaoXiaoBanApp;
import com.letv.xiaoxiaoban.activity.AbilityTestActivity;
import com.letv.xiaoxiaoban.intface.IAsyncTask;
import com.letv.xiaoxiaoban.model.LeQuestion;
import com.letv.xiaoxiaoban.model.LeQuestionWrapper;
import com.letv.xiaoxiaoban.model.LeUser;
import com.letv.xiaoxiaoban.parse.JsonSerializer;
import com.letv.xiaoxiaoban.util.HttpUtils;
import com.letv.xiaoxiaoban.util.ResponseResult;
import com.letv.xiaoxiaoban.util.LePreference;
import com.letv.xiaoxiaoban.util.Tools;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ContinueTestTask implements IAsyncTask {

    final AbilityTestActivity activity;

    public ContinueTestTask(AbilityTestActivity inst) {
        this.activity = inst;
    }

    @Override
    public void onRecieveData(Activity _act, ResponseResult result) {

        if (result.isSuccess()) {
            if (Tools.isNotEmpty(result.data)) {
                AbilityTestActivity.setQuestionWrapper(activity,JsonSerializer.getInstance().deserialize(result.data,
                        LeQuestionWrapper.class));

                if (Tools.isNotEmpty(AbilityTestActivity.getQuestionWrapper(activity))) {
                    AbilityTestActivity.setQuestionCount(activity, AbilityTestActivity.getQuestionWrapper(activity).questions.size());
                    activity.setTitleText(AbilityTestActivity.getQuestionWrapper(activity).info);
                    // Progress uses ten units per question, so five questions give a maximum of
                    // 50.
                    AbilityTestActivity.getProgressBar(activity).setMax(AbilityTestActivity.getQuestionCount(activity) * 10);

                    for (int i = 0; i < AbilityTestActivity.getQuestionWrapper(activity).questions.size(); i++) {
                        LeQuestion question = AbilityTestActivity.getQuestionWrapper(activity).questions.get(i);
                        // Walks the questions in order. Each answered question is appended to the
                        // answers array as a question_id/answer_id pair, with both values turned
                        // into strings. The first question whose answer_id is null-like or zero
                        // becomes the resume index and stops the loop. Example: with answers on
                        // questions 0 and 1 and none on 2, the array gets two entries and the
                        // index becomes 2.
                        if (Tools.isNullStr(question.answer_id) || question.answer_id == 0) {
                            AbilityTestActivity.setQuestionIndex(activity, i);
                            break;
                        } else {
                            JSONObject jobj = new JSONObject();
                            try {
                                jobj.put("question_id", question.id + "");
                                jobj.put("answer_id", question.answer_id + "");
                                AbilityTestActivity.getAnswers(activity).put(jobj);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    // Only when resuming at the last question (index count-1, for example 4 of 5)
                    // is the next button relabelled. Progress is then set to (index+1)*10, so
                    // index 2 of 5 shows 30 of 50.
                    if (AbilityTestActivity.getQuestionIndex(activity) == AbilityTestActivity.getQuestionCount(activity) - 1) {
                        AbilityTestActivity.getNextButton(activity).setText("提交");
                    }
                    // preset progress
                    AbilityTestActivity.getProgressBar(activity).setProgress(
                            (AbilityTestActivity.getQuestionIndex(activity) + 1) * 10);

                    // preset topic
                    if (!AbilityTestActivity.getQuestionWrapper(activity).questions.isEmpty())
                        AbilityTestActivity.getTopic(activity).setText(
                                AbilityTestActivity.getQuestionWrapper(activity).questions.get(AbilityTestActivity.getQuestionIndex(activity)).content);

                }

                // now initialize option
                if (AbilityTestActivity.getOptionGroup(activity) == null)
                    AbilityTestActivity.setOptionGroup(activity,new RadioGroup(activity));

                // Runs whenever the data was non-empty, even if the deserialized wrapper was
                // empty; in that case it uses whatever index the activity already holds. The
                // option group is created just before, so showQuestion always finds a RadioGroup
                // on the activity.
                AbilityTestActivity.callShowQuestion(activity, AbilityTestActivity.getQuestionIndex(activity)); // resume at the
                // current question


            }
        } else {
            activity.showAlert(result.data);
            activity.setTitleText("生长发育测评");
        }


        activity.dismissLoadingDialog();
    }

    @Override
    public ResponseResult doInbackground(Activity _act) {
        // Prefers the in-memory current user and falls back to the user stored in preferences.
        LeXiaoXiaoBanApp app = LeXiaoXiaoBanApp.getInstance();
        LeUser user = app.getCurrentUser();
        if (user == null) {
            user = LePreference.getInstance_2().getLeUser();
        }

        HashMap<String, Object> params = new HashMap<String, Object>();

        // The request carries the user's sno and the API key as parameters.
        params.put("sno", user.sno);
        params.put("key", "YOUR_API_KEY");

        return HttpUtils.startRequest(HttpUtils.API_URL
                + "/api/1.0/operation/growth_test/continue", params, "GET");
    }
}
