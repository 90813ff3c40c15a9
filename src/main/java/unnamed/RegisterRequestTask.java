/*
 * Submits a new account. doInbackground posts the mobile number, password and code from the
 * registration form, plus fixed platform, token and key values, to the member register endpoint.
 * onRecieveData either announces success and opens the login screen with a slide-left transition,
 * or shows the server's error text.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.letv.xiaoxiaoban.R;
import com.letv.xiaoxiaoban.activity.LoginActivity;
import com.letv.xiaoxiaoban.activity.RegisterActivity;
import com.letv.xiaoxiaoban.intface.IAsyncTask;
import com.letv.xiaoxiaoban.util.HttpUtils;
import com.letv.xiaoxiaoban.util.ResponseResult;
import com.letv.xiaoxiaoban.util.Tools;

import java.util.HashMap;

class RegisterRequestTask 
        implements IAsyncTask {
    final RegisterSubmitListener listener;

    RegisterRequestTask(RegisterSubmitListener registersubmitlistener)
    {
        super();
        listener = registersubmitlistener;
    }

    public void onRecieveData(Activity activity, ResponseResult responseresult)
    {
        // Success is judged by the response object alone; on failure the data string becomes the
        // alert only when it holds text, otherwise the user sees nothing.
        if(responseresult.isSuccess())
        {
            listener.activity.showAlert("成功");
            Intent intent = new Intent(listener.activity, LoginActivity.class);
            intent.addFlags(0x20000000);
            listener.activity.startActivity(intent);
            // Set right after startActivity so the slide animation applies to this switch to the
            // login screen.
            listener.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        } else
        if(Tools.isNotNullStr(responseresult.data))
            listener.activity.showAlert(responseresult.data);
    }

    public ResponseResult doInbackground(Activity activity)
    {
        HashMap hashmap = new HashMap();
        hashmap.put("mobile", RegisterActivity.getTelInput(listener.activity).getText().toString());
        hashmap.put("password", RegisterActivity.getPasswordInput(listener.activity).getText().toString());
        hashmap.put("code", RegisterActivity.getCaptchaInput(listener.activity).getText());
        hashmap.put("platform", "android");
        hashmap.put("token", "test");
        hashmap.put("key", "YOUR_API_KEY");
        return HttpUtils.startRequest((new StringBuilder(String.valueOf(HttpUtils.HOST_API))).append("/api/1.0/member/register").toString(), hashmap, "POST");
    }
}
