/*
 * Posts a text entry, with an optional image URL, to the user's sound history and shows the
 * server's reply in an alert. doInbackground makes sure a user exists and sends the POST.
 * onRecieveData shows result.data whether the call succeeded or not.
 */
package unnamed;

import android.app.Activity;

import com.letv.xiaoxiaoban.activity.SpeakForYouActivity;
import com.letv.xiaoxiaoban.intface.IAsyncTask;
import com.letv.xiaoxiaoban.util.HttpUtils;
import com.letv.xiaoxiaoban.util.ResponseResult;
import com.letv.xiaoxiaoban.util.LePreference;
import com.letv.xiaoxiaoban.util.Tools;

import java.util.HashMap;

public class SoundPostTask implements IAsyncTask {
    final SpeakForYouActivity activity;

    private final String imageUrl;
    private final String content;

    public SoundPostTask(SpeakForYouActivity activity, String img, String content) {
        this.activity = activity;
        this.imageUrl = img;
        this.content = content;
    }

    @Override
    public void onRecieveData(Activity act, ResponseResult result) {
        // No success check is made here; the raw data string from the server is shown in every
        // case.
        activity.showAlert(result.data);
    }

    @Override
    public ResponseResult doInbackground(Activity act) {
        if (SpeakForYouActivity.getUser(activity) == null) {
            SpeakForYouActivity.setUser(activity, LePreference.getInstance_2().getLeUser());
        }
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("sno", SpeakForYouActivity.getUser(activity).sno);
        params.put("key", "YOUR_API_KEY");
        // The img parameter is sent only when the URL is not empty, so entries with text only
        // leave it out.
        if (Tools.isNotEmpty(imageUrl)) {
            params.put("img", imageUrl);
        }
        params.put("content", content);
        // This is the same path SoundHistoryLoadTask reads, but the POST method adds an entry.
        ResponseResult responseResult = HttpUtils.startRequest(
                HttpUtils.API_URL + "/api/1.0/member/history/sound", params,
                "POST");
        return responseResult;
    }
}
