/*
 * Asks the device to speak a piece of text and tracks the outcome on a SendTask record.
 * doInbackground marks the record as sending, makes sure a user exists and sends a GET to the
 * device operation endpoint with op set to speech. onRecieveData always shows the server's data
 * string and then sets the record to SUCCESS or FAILED.
 */
package unnamed;

import android.app.Activity;

import com.letv.xiaoxiaoban.activity.SpeakForYouActivity;
import com.letv.xiaoxiaoban.enums.SendState;
import com.letv.xiaoxiaoban.intface.IAsyncTask;
import com.letv.xiaoxiaoban.util.HttpUtils;
import com.letv.xiaoxiaoban.util.ResponseResult;
import com.letv.xiaoxiaoban.util.LePreference;
import com.letv.xiaoxiaoban.util.Tools;

import java.util.HashMap;

public class SpeechSendTask implements IAsyncTask {
    final SpeakForYouActivity activity;

    private final SendTask message;
    private final String content;

    public SpeechSendTask(SpeakForYouActivity activity, SendTask message, String content) {
        this.activity = activity;
        this.message = message;
        this.content = content;
    }

    @Override
    public void onRecieveData(Activity act, ResponseResult result) {
        // The alert is shown before the state changes and is shown on failure as well as on
        // success.
        activity.showAlert(result.data);
        if (result.isSuccess()) {
            message.sendState = SendState.SUCCESS;
        } else {
            message.sendState = SendState.FAILED;
        }
    }

    @Override
    public ResponseResult doInbackground(Activity act) {
        // SENDING is set before the user lookup and the request, so the record shows progress for
        // the whole call.
        message.sendState = SendState.SENDING;
        if (SpeakForYouActivity.getUser(activity) == null) {
            SpeakForYouActivity.setUser(activity, LePreference.getInstance_2().getLeUser());
        }
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("sno", SpeakForYouActivity.getUser(activity).sno);
        // Unlike the cartoon play request, this one sends no act, type or ptype parameters.
        params.put("op", "speech");
        params.put("content", content);
        params.put("key", "YOUR_API_KEY");
        ResponseResult responseResult = HttpUtils.startRequest(
                HttpUtils.API_URL + "/api/1.0/device/op", params, "GET");
        return responseResult;
    }
}
