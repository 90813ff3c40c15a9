/*
 * Requests a verification code for the typed mobile number. doInbackground sends a GET to the
 * member code endpoint, and onRecieveData, only on success, tells the registration activity that
 * the code was requested.
 */
package unnamed;

import android.app.Activity;

import com.letv.xiaoxiaoban.activity.RegisterActivity;
import com.letv.xiaoxiaoban.intface.IAsyncTask;
import com.letv.xiaoxiaoban.util.HttpUtils;
import com.letv.xiaoxiaoban.util.ResponseResult;

import java.util.HashMap;

class RegisterCodeTask 
        implements IAsyncTask {
    final RegisterCodeController owner;

    RegisterCodeTask(RegisterCodeController registercodecontroller)
    {
        super();
        owner = registercodecontroller;
    }

    public void onRecieveData(Activity activity, ResponseResult responseresult)
    {
        if(responseresult.isSuccess())
        {
            // A failed response is ignored here, so no message is shown.
            RegisterActivity.onCaptchaRequested(owner.listener.activity);
        }
    }
    

    public ResponseResult doInbackground(Activity activity)
    {
        HashMap hashmap = new HashMap();
        // The number is read through owner.listener.activity, so that chain must lead back to the
        // registration activity.
        hashmap.put("mobile", String.valueOf(RegisterActivity.getTelInput(owner.listener.activity).getText().toString()));
        hashmap.put("key", "YOUR_API_KEY");
        return HttpUtils.startRequest((new StringBuilder(String.valueOf(HttpUtils.HOST_API))).append("/api/1.0/member/code").toString(), hashmap, "GET");
    }
}
