package unnamed;

import android.app.Activity;

import com.letv.xiaoxiaoban.activity.ShareStoryDetailInfoActivity;
import com.letv.xiaoxiaoban.intface.IAsyncTask;
import com.letv.xiaoxiaoban.model.CommentItem;
import com.letv.xiaoxiaoban.parse.JsonSerializer;
import com.letv.xiaoxiaoban.util.HttpUtils;
import com.letv.xiaoxiaoban.util.ResponseResult;
import com.letv.xiaoxiaoban.util.Tools;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommentLoadCallback implements IAsyncTask {
    final ShareStoryDetailInfoActivity activity;

    public CommentLoadCallback(ShareStoryDetailInfoActivity paramShareStoryDetailInfoActivity) {
        this.activity = paramShareStoryDetailInfoActivity;
    }

    @Override
    public ResponseResult doInbackground(Activity paramActivity) {
        HashMap localHashMap = new HashMap();
        localHashMap.put("sno", ShareStoryDetailInfoActivity.getUser(this.activity).sno);
        localHashMap.put("category", "album");
        if (Tools.isNotEmpty(ShareStoryDetailInfoActivity.getHotItem(this.activity)))
            localHashMap.put("foreign_id", ShareStoryDetailInfoActivity.getHotItem(this.activity).id);
        else if (Tools.isNotEmpty(ShareStoryDetailInfoActivity.getPlaybackRecord(this.activity)))
            localHashMap.put("foreign_id", ShareStoryDetailInfoActivity.getPlaybackRecord(this.activity).entity_id);
        localHashMap.put("key", "YOUR_API_KEY");
        return HttpUtils.startRequest(HttpUtils.HOST_API + "/api/1.0/member/comment", localHashMap, "GET");
    }

    @Override
    public void onRecieveData(Activity paramActivity, ResponseResult paramResponseResult) {
        if (paramResponseResult.isSuccess()) {
            try {
                JSONArray localJSONArray = new JSONArray(new JSONObject(paramResponseResult.data).optString("data"));
                if (ShareStoryDetailInfoActivity.getComments(this.activity).size() > 0)
                    ShareStoryDetailInfoActivity.getComments(this.activity).clear();
                for (int i = 0; i < localJSONArray.length(); i++) {
                    JSONObject localJSONObject = (JSONObject) localJSONArray.opt(i);
                    if (Tools.isNotEmpty(localJSONObject.toString())) {
                        CommentItem localCommentItem = (CommentItem) JsonSerializer.getInstance().deserialize(localJSONObject.toString(), CommentItem.class);
                        ShareStoryDetailInfoActivity.getComments(this.activity).add(localCommentItem);
                    }
                }
                ShareStoryDetailInfoActivity.updateComments(this.activity);
            } catch (Exception localException) {
                // malformed comment data is ignored
            }
        } else {
            this.activity.showAlert(paramResponseResult.data);
        }
    }
}
