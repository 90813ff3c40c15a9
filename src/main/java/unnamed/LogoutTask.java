/*
 * Sends a logout request for the given user. doInbackground POSTs the user's sno and key to the
 * logout endpoint, and onRecieveData then receives the result.
 */
package unnamed;

import android.app.Activity;

import com.letv.xiaoxiaoban.activity.SettingActivity;
import com.letv.xiaoxiaoban.intface.IAsyncTask;
import com.letv.xiaoxiaoban.model.LeUser;
import com.letv.xiaoxiaoban.util.HttpUtils;
import com.letv.xiaoxiaoban.util.ResponseResult;

import java.util.HashMap;
import java.util.Map;

public class LogoutTask implements IAsyncTask{
    final SettingActivity activity;
    private final LeUser user;

    public LogoutTask(final SettingActivity activity, LeUser user){
        this.activity = activity;
        this.user = user;
    }

    @Override
    public void onRecieveData(Activity activity, ResponseResult result) {
        result.isSuccess();
    }

    @Override
    public ResponseResult doInbackground(Activity activity) {
        Map<String, Object> params = new HashMap<String, Object>();
        // user must be non-null when the task runs, because its sno is read here rather than in
        // the constructor.
        params.put("sno", user.sno);
        params.put("key", "YOUR_API_KEY");
        return HttpUtils.startRequest(HttpUtils.API_URL + "/api/1.0/member/logout", params, "POST");
    }
}
