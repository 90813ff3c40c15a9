/*
 * Asks the server to send a verification code to the entered phone number, using a GET with the
 * mobile number and a fixed key. On success it calls createLoadingDialog on the password activity;
 * a failure shows nothing. It reaches the activity through the animation listener's outer
 * reference.
 */
package unnamed;

import android.app.Activity;

import com.letv.xiaoxiaoban.activity.GetLostPasswordActivity;
import com.letv.xiaoxiaoban.intface.IAsyncTask;
import com.letv.xiaoxiaoban.util.HttpUtils;
import com.letv.xiaoxiaoban.util.ResponseResult;

import java.util.HashMap;

class RequestCodeTask
    implements IAsyncTask
{
    final GetCodeAnimationListener outer;

    RequestCodeTask(GetCodeAnimationListener listener){
        outer=listener;
    }

    public void onRecieveData(Activity activity, ResponseResult responseResult)
    {
        if (responseResult.isSuccess())
            GetLostPasswordActivity.createLoadingDialog(outer.outer.activity);
    }

    public ResponseResult doInbackground(Activity activity)
    {
        HashMap<String, Object> map = new HashMap<>();
        // The raw field text is sent, not the trimmed text the click listener validated.
        map.put("mobile", String.valueOf(GetLostPasswordActivity.getInputTel(outer.outer.activity).getText().toString()));
        map.put("key", "YOUR_API_KEY");

        String url = HttpUtils.HOST_API + "/api/1.0/member/code";

        return HttpUtils.startRequest(url, map, "GET");
    }
}
