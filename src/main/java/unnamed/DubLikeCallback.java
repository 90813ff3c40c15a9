/*
 * Sends a PUT that marks the current dub as liked by the user. On success, it posts message code 9
 * to the detail screen's handler.
 */
package unnamed;

import android.app.Activity;
import android.os.Message;

import com.letv.xiaoxiaoban.activity.ShareStoryDetailInfoActivity;
import com.letv.xiaoxiaoban.intface.IAsyncTask;
import com.letv.xiaoxiaoban.util.HttpUtils;
import com.letv.xiaoxiaoban.util.ResponseResult;
import com.letv.xiaoxiaoban.util.Tools;

import java.util.HashMap;

public class DubLikeCallback implements IAsyncTask {
    final ShareStoryDetailInfoActivity activity;

    public DubLikeCallback(ShareStoryDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public ResponseResult doInbackground(Activity context) {
        HashMap params = new HashMap();
        params.put("sno", this.activity.user.sno);
        params.put("dub_id", ShareStoryDetailInfoActivity.getEntityId(this.activity));
        params.put("key", "YOUR_API_KEY");
        return HttpUtils.startRequest(HttpUtils.API_URL + "/api/1.0/member/dub/like", params, "PUT");
    }

    @Override
    public void onRecieveData(Activity context, ResponseResult result) {
        if (result.isSuccess()) {
            Message message = new Message();
            // The handler in the activity decides what code 9 does.
            message.what = 9;
            this.activity.handler.sendMessage(message);
        }
        // The data text of the reply is shown whenever it is present, so both success and failure
        // replies can reach the user.
        if (Tools.isNotNullStr(result.data))
            this.activity.showAlert(result.data);
    }
}
