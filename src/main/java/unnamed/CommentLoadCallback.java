/*
 * Loads the album comments for the story shown on a detail screen. The background step sends a GET
 * with the user's number and the item id. The result step then replaces the screen's comment list
 * with the parsed entries and asks the screen to redraw it.
 */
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

    public CommentLoadCallback(ShareStoryDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public ResponseResult doInbackground(Activity context) {
        HashMap params = new HashMap();
        params.put("sno", ShareStoryDetailInfoActivity.getUser(this.activity).sno);
        params.put("category", "album");
        // The hot item takes priority over the playback record. When neither is set, no foreign_id
        // is sent.
        if (Tools.isNotEmpty(ShareStoryDetailInfoActivity.getHotItem(this.activity)))
            params.put("foreign_id", ShareStoryDetailInfoActivity.getHotItem(this.activity).id);
        else if (Tools.isNotEmpty(ShareStoryDetailInfoActivity.getPlaybackRecord(this.activity)))
            params.put("foreign_id", ShareStoryDetailInfoActivity.getPlaybackRecord(this.activity).entity_id);
        params.put("key", "YOUR_API_KEY");
        return HttpUtils.startRequest(HttpUtils.HOST_API + "/api/1.0/member/comment", params, "GET");
    }

    @Override
    public void onRecieveData(Activity context, ResponseResult result) {
        if (result.isSuccess()) {
            try {
                // The payload is a JSON string held in the data field of the reply, and it is
                // parsed a second time as an array.
                JSONArray commentArray = new JSONArray(new JSONObject(result.data).optString("data"));
                // Clearing first means each load replaces the list rather than appending to it.
                if (ShareStoryDetailInfoActivity.getComments(this.activity).size() > 0)
                    ShareStoryDetailInfoActivity.getComments(this.activity).clear();
                for (int i = 0; i < commentArray.length(); i++) {
                    JSONObject commentJson = (JSONObject) commentArray.opt(i);
                    // Entries are deserialized one at a time into CommentItem. Any failure jumps
                    // to the catch below, which can leave the list cleared or only partly filled,
                    // and updateComments is then not called.
                    if (Tools.isNotEmpty(commentJson.toString())) {
                        CommentItem comment = (CommentItem) JsonSerializer.getInstance().deserialize(commentJson.toString(), CommentItem.class);
                        ShareStoryDetailInfoActivity.getComments(this.activity).add(comment);
                    }
                }
                ShareStoryDetailInfoActivity.updateComments(this.activity);
            } catch (Exception e) {
                // malformed comment data is ignored
            }
        } else {
            // On failure, the data text of the reply is shown to the user.
            this.activity.showAlert(result.data);
        }
    }
}
