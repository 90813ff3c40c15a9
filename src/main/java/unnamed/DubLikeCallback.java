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

    public DubLikeCallback(ShareStoryDetailInfoActivity paramShareStoryDetailInfoActivity) {
        this.activity = paramShareStoryDetailInfoActivity;
    }

    @Override
    public ResponseResult doInbackground(Activity paramActivity) {
        HashMap localHashMap = new HashMap();
        localHashMap.put("sno", this.activity.user.sno);
        localHashMap.put("dub_id", ShareStoryDetailInfoActivity.getEntityId(this.activity));
        localHashMap.put("key", "YOUR_API_KEY");
        return HttpUtils.startRequest(HttpUtils.API_URL + "/api/1.0/member/dub/like", localHashMap, "PUT");
    }

    @Override
    public void onRecieveData(Activity paramActivity, ResponseResult paramResponseResult) {
        if (paramResponseResult.isSuccess()) {
            Message localMessage = new Message();
            localMessage.what = 9;
            this.activity.handler.sendMessage(localMessage);
        }
        if (Tools.isNotNullStr(paramResponseResult.data))
            this.activity.showAlert(paramResponseResult.data);
    }
}
