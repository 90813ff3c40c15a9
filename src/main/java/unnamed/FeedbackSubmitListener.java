/*
 * Sends feedback when the submit view is clicked, but only if the text contains something other
 * than spaces. Otherwise a toast asks the user to enter some.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.letv.xiaoxiaoban.activity.SettingFeedbackActivity;
import com.letv.xiaoxiaoban.util.CustomAsyncTask;
import com.letv.xiaoxiaoban.util.Tools;

public class FeedbackSubmitListener implements View.OnClickListener {
    final SettingFeedbackActivity activity;

    public FeedbackSubmitListener(SettingFeedbackActivity feedbackActivity) {
        activity = feedbackActivity;
    }

    @Override
    public void onClick(View view) {
        // Only plain spaces are stripped, so text made only of tabs or newlines still counts as
        // content.
        if (Tools.isNotEmpty(SettingFeedbackActivity.getFeedbackEditText(activity).getText().toString().replaceAll(" ", "")))
            new CustomAsyncTask(activity, new FeedbackRequestCallback(this)).execute();
        else
            Toast.makeText(activity.getApplicationContext(), "请输入反馈内容!", 1).show();
    }
}
