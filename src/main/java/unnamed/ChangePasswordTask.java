/*
 * Sends the phone number, verification code and new password to the change-password endpoint in
 * the background, then shows the server's reply. On success it opens the login screen and closes
 * the password screen. It reaches the activity and its fields only through the click listener that
 * created it.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.letv.xiaoxiaoban.activity.GetLostPasswordActivity;
import com.letv.xiaoxiaoban.activity.LoginActivity;
import com.letv.xiaoxiaoban.intface.IAsyncTask;
import com.letv.xiaoxiaoban.util.HttpUtils;
import com.letv.xiaoxiaoban.util.ResponseResult;

import java.util.HashMap;

class ChangePasswordTask
    implements IAsyncTask
{
    final ChangePasswordClickListener outer;

    ChangePasswordTask(ChangePasswordClickListener listener){
        outer=listener;
    }

    public void onRecieveData(Activity activity, ResponseResult responseResult)
    {
        // The reply data is shown as an alert whether the request succeeded or failed.
        this.outer.activity.showAlert(responseResult.data);
        if (responseResult.isSuccess()) {
            Intent intent = new Intent(this.outer.activity, LoginActivity.class);
            intent.addFlags(536870912);
            this.outer.activity.startActivity(intent);
            this.outer.activity.overridePendingTransition(2130968610, 2130968611);
            // Finishing after starting LoginActivity takes the password screen off the back stack,
            // so Back cannot return to it.
            this.outer.activity.finish();
        }
    }

    public ResponseResult doInbackground(Activity activity)
    {
        // The fields are read when the task runs, so the request carries their text at that
        // moment, untrimmed.
        String mobile = GetLostPasswordActivity.getInputTel(outer.activity).getText().toString();
        String code = GetLostPasswordActivity.getInputVerifycode(outer.activity).getText().toString();
        String new_password = GetLostPasswordActivity.getInputNewpassword(outer.activity).getText().toString();

        HashMap<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("new_password", new_password);
        map.put("code", code);
        // A fixed key is sent with every request, alongside the user's three values.
        map.put("key", "YOUR_API_KEY");

        String url = HttpUtils.HOST_API + "/api/1.0/member/change-password";

        return HttpUtils.startRequest(url, map, "POST");
    }
}
