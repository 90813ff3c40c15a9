/*
 * Loads the user's sound history from the server and passes a non-empty list of records to the
 * activity. doInbackground makes sure a user is set and sends a GET. onRecieveData is written for
 * the ResponseResult that doInbackground returns; it reads the body as a JSON object and
 * deserializes its "data" field into record items.
 */
package unnamed;

import android.app.Activity;

import com.letv.xiaoxiaoban.activity.SpeakForYouActivity;
import com.letv.xiaoxiaoban.intface.IAsyncTask;
import com.letv.xiaoxiaoban.model.SpeakFouYouRecordItem;
import com.letv.xiaoxiaoban.parse.JsonSerializer;
import com.letv.xiaoxiaoban.util.HttpUtils;
import com.letv.xiaoxiaoban.util.ResponseResult;
import com.letv.xiaoxiaoban.util.LePreference;
import com.letv.xiaoxiaoban.util.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SoundHistoryLoadTask implements IAsyncTask {
    final SpeakForYouActivity activity;

    public SoundHistoryLoadTask(SpeakForYouActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRecieveData(Activity act, ResponseResult result) {
        if (result.isSuccess()) {
            try {
                // Unlike the recommendation response, the body here is an object, and the records
                // sit in its "data" string.
                JSONObject jobj = new JSONObject(result.data);
                List<SpeakFouYouRecordItem> data = null;
                data = (List<SpeakFouYouRecordItem>) JsonSerializer.getInstance().deserialize(
                        jobj.getString("data"), ArrayList.class,
                        SpeakFouYouRecordItem.class);
                // A null or empty list leaves the current records untouched.
                if (Tools.isNotEmpty(data)) {
                    SpeakForYouActivity.loadRecords(activity, data);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public ResponseResult doInbackground(Activity act) {
        // The user is loaded from preferences only when the activity has none yet, because sno is
        // required for the request.
        if (SpeakForYouActivity.getUser(activity) == null) {
            SpeakForYouActivity.setUser(activity, LePreference.getInstance_2().getLeUser());
        }
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("sno", SpeakForYouActivity.getUser(activity).sno);
        params.put("key", "YOUR_API_KEY");
        // This is the same path that SoundPostTask writes to, but here it is read with GET.
        ResponseResult responseResult = HttpUtils.startRequest(
                HttpUtils.API_URL + "/api/1.0/member/history/sound", params,
                "GET");
        return responseResult;
    }
}
