/*
 * Asks the device to play a story and shows an alert with the outcome. doInbackground picks the op
 * from the catalog of the hot item, or of the playback record when there is no hot item, and adds
 * the optional id and member id. onRecieveData is written for the ResponseResult that
 * doInbackground returns and shows the success text or the offline text.
 */
package unnamed;

import android.app.Activity;

import com.letv.xiaoxiaoban.activity.ShareStoryDetailInfoActivity;
import com.letv.xiaoxiaoban.intface.IAsyncTask;
import com.letv.xiaoxiaoban.util.HttpUtils;
import com.letv.xiaoxiaoban.util.LeConfig;
import com.letv.xiaoxiaoban.util.ResponseResult;
import com.letv.xiaoxiaoban.util.Tools;

import java.util.HashMap;

public class StoryPlayReporter implements IAsyncTask {
    private final int storyId;
    final ShareStoryDetailInfoActivity activity;

    public StoryPlayReporter(ShareStoryDetailInfoActivity activity, int id){
        this.activity=activity;
        storyId=id;
    }

    @Override
    public void onRecieveData(Activity act,ResponseResult result) {
        if(result.isSuccess()){
            // Any unsuccessful result gets the offline message, whatever the actual cause was.
            activity.showAlert("推送成功");
        }else{
            activity.showAlert("设备不在线");
        }
    }

    @Override
    public ResponseResult doInbackground(Activity act) {
        HashMap<String, Object> params=new HashMap<String, Object>();
        // The sno is read straight from the activity's user field, with no fallback to preferences
        // as in the SpeakForYou tasks.
        params.put("sno", activity.user.sno);
        params.put("act", "play");
        // The hot item takes priority; the playback record is used only when there is no hot item.
        if(ShareStoryDetailInfoActivity.getHotItem(activity)!=null){
            // A catalog of "book", in any letter case, gives op=book; an empty catalog or any
            // other value gives dub.
            if(Tools.isNotEmpty(ShareStoryDetailInfoActivity.getHotItem(activity).catalog) && ShareStoryDetailInfoActivity.getHotItem(activity).catalog.equalsIgnoreCase("book")){
                params.put("op", "book");
            }else{
                params.put("op", "dub");
            }

        }else {
            if(Tools.isNotEmpty(ShareStoryDetailInfoActivity.getPlaybackRecord(activity).catalog) && ShareStoryDetailInfoActivity.getPlaybackRecord(activity).catalog.equalsIgnoreCase("book")){
                params.put("op", "book");
            }else{
                params.put("op", "dub");
            }
        }

        params.put("ptype", String.valueOf(LeConfig.PlayMode));
        // A story id of -1 leaves the id parameter out.
        if(storyId!=-1){
            params.put("id",String.valueOf(storyId));
        }
        // A member id of -1 leaves uid out, so the request then has no member filter.
        if(ShareStoryDetailInfoActivity.getMemberId(activity)!=-1){
            params.put("uid",String.valueOf(ShareStoryDetailInfoActivity.getMemberId(activity)));
        }
        params.put("key", "YOUR_API_KEY");
        ResponseResult responseResult = HttpUtils.startRequest(HttpUtils.API_URL + "/api/1.0/device/op",
                params, "GET");
        return responseResult;
    }
}
