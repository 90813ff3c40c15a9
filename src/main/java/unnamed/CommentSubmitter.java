/*
 * Runs as an IAsyncTask: doInbackground builds and sends the POST, and onRecieveData applies the
 * response to the activity's UI.
 */
package unnamed;

import android.app.Activity;

import com.letv.xiaoxiaoban.activity.ShareStoryDetailInfoActivity;
import com.letv.xiaoxiaoban.intface.IAsyncTask;
import com.letv.xiaoxiaoban.util.HttpUtils;
import com.letv.xiaoxiaoban.util.ResponseResult;

import java.util.HashMap;

/**
 * Posts a comment on the current item and reports the result on the activity. The comment text is
 * read through getCommentText, where CommentConfirmListener stores it.
 */
public class CommentSubmitter implements IAsyncTask {

    final ShareStoryDetailInfoActivity activity;

    public CommentSubmitter(final ShareStoryDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRecieveData(Activity activity, ResponseResult result) {
        // The loading dialog is dismissed before the result is examined, so it closes on both
        // success and failure.
        this.activity.dismissLoadingDialog();
        if (result.isSuccess()) {
            this.activity.showAlert("发表成功");
            ShareStoryDetailInfoActivity.refreshDetail(this.activity);
        } else {
            // On failure, the server's data field is shown directly as the alert text.
            this.activity.showAlert(result.data);
        }
    }

    @Override
    public ResponseResult doInbackground(Activity activity) {
        HashMap<String, Object> requestMap = new HashMap<String, Object>();
        requestMap.put("sno", ShareStoryDetailInfoActivity.getUser(this.activity).sno);
        // category is always "album" for comments sent from here.
        requestMap.put("category", "album");
        requestMap.put("comment", ShareStoryDetailInfoActivity.getCommentText(this.activity));
        // The target id comes from the hot item when one is set; otherwise it comes from the
        // playback record's entity_id, which must then be present.
        if (ShareStoryDetailInfoActivity.getHotItem(this.activity) != null) {
            requestMap.put("foreign_id", ShareStoryDetailInfoActivity.getHotItem(this.activity).id);
        } else {
            requestMap.put("foreign_id", ShareStoryDetailInfoActivity.getPlaybackRecord(this.activity).entity_id);
        }
        requestMap.put("key", "YOUR_API_KEY");
        return HttpUtils.startRequest(HttpUtils.HOST_API + "/api/1.0/member/comment", requestMap, "POST");
    }
}
