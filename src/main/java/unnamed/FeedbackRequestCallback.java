/*
 * Posts the feedback text together with the user's number. On success, it thanks the user and
 * closes the feedback screen with a transition animation. On failure, it shows the server's text
 * if there is any.
 */
package unnamed;

import android.app.Activity;

import com.letv.xiaoxiaoban.activity.SettingFeedbackActivity;
import com.letv.xiaoxiaoban.intface.IAsyncTask;
import com.letv.xiaoxiaoban.util.HttpUtils;
import com.letv.xiaoxiaoban.util.ResponseResult;
import com.letv.xiaoxiaoban.util.Tools;

import java.util.HashMap;

class FeedbackRequestCallback implements IAsyncTask {
    final FeedbackSubmitListener listener;

    FeedbackRequestCallback(FeedbackSubmitListener submitListener) {
        listener = submitListener;
    }

    @Override
    public ResponseResult doInbackground(Activity activity) {
        // The activity passed in is cast to the feedback screen, so this callback must be run with
        // that screen as its context.
        String str = SettingFeedbackActivity.getCurrentUser((SettingFeedbackActivity) activity).sno;
        HashMap params = new HashMap();
        params.put("sno", str);
        // The text is read when the request is built, not when the click happened.
        params.put("comment", SettingFeedbackActivity.getFeedbackEditText(listener.activity).getText().toString());
        params.put("key", "YOUR_API_KEY");
        return HttpUtils.startRequest(HttpUtils.API_URL + "/api/1.0/system/feedback", params, "POST");
    }

    @Override
    public void onRecieveData(Activity activity, ResponseResult result) {
        if (result.isSuccess()) {
            listener.activity.showAlert("感谢您的及时反馈，我们马上去处理");
            listener.activity.finish();
            listener.activity.overridePendingTransition(2130968612, 2130968613);
        } else if (Tools.isNotNullStr(result.data)) {
            listener.activity.showAlert(result.data);
        }
    }
}
