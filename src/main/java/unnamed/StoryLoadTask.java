/*
 * Fetches one story's details, then opens RecordActivity with them. doInBackground requests the
 * story by id for the current app user. onPostExecute builds a CarlaClassicVo from the JSON and
 * starts the activity with it. A null or failed result, or a body that is not valid JSON, opens
 * nothing.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import com.letv.xiaoxiaoban.LeXiaoXiaoBanApp;
import com.letv.xiaoxiaoban.activity.RecordActivity;
import com.letv.xiaoxiaoban.activity.SliderActivity;
import com.letv.xiaoxiaoban.model.CarlaClassicVo;
import com.letv.xiaoxiaoban.model.LeUser;
import com.letv.xiaoxiaoban.util.HttpUtils;
import com.letv.xiaoxiaoban.util.ResponseResult;
import com.letv.xiaoxiaoban.util.Tools;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class StoryLoadTask extends AsyncTask<Void, Void, ResponseResult> {

    /**
     * The story id is used both in the request path and as the id of the object that is built.
     */
    private final int storyId;
    /**
     * The context is used to start RecordActivity; the activity field is not used by this task.
     */
    private final Context context;
    final SliderActivity activity;

    public StoryLoadTask(SliderActivity activity, int storyId, Context context) {
        this.activity=activity;
        this.storyId = storyId;
        this.context = context;
    }

    @Override
    protected ResponseResult doInBackground(Void... params) {
        // This runs on the AsyncTask worker thread, so the network call stays off the UI thread.
        return requestStoryInfo(params);
    }

    @Override
    protected void onPostExecute(ResponseResult result) {
        // This runs on the UI thread with the value that doInBackground returned.
        openRecordActivity(result);
    }

    protected void openRecordActivity(ResponseResult result) {
        // A result that Tools.isNotEmpty rejects, such as null, is dropped without any message.
        if (Tools.isNotEmpty(result)) {
            if (result.isSuccess()) {
                try {
                    JSONObject jobj = new JSONObject(result.data);
                    CarlaClassicVo carla = new CarlaClassicVo();
                    // The id comes from the constructor, not from the JSON, so it matches the
                    // requested story.
                    carla.setId(storyId);
                    Intent intent = new Intent();
                    // Each field is copied only when present and not JSON null; any missing field
                    // stays at the CarlaClassicVo default.
                    if (!jobj.isNull("name")) {
                        carla.setName(jobj.get("name").toString());
                    }

                    if (!jobj.isNull("lines")) {
                        carla.setLines(jobj.get("lines").toString());
                    }

                    if (!jobj.isNull("reslen")) {
                        // The length is read as text and then parsed; for example "180" becomes
                        // 180.
                        String reslen = jobj.get("reslen").toString();
                        carla.setLength(Integer.parseInt(reslen));
                    }
                    if (!jobj.isNull("url")) {
                        carla.setUrl(jobj.get("url").toString());
                    }

                    if (!jobj.isNull("cover")) {
                        carla.setCover(jobj.get("cover").toString());
                    }

                    Bundle bundle = new Bundle();
                    // RecordActivity receives the story as a Serializable under the key
                    // "carlaclassic".
                    bundle.putSerializable("carlaclassic", carla);
                    intent.putExtras(bundle);
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the context is not an
                    // Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setClass(context, RecordActivity.class);
                    context.startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    protected ResponseResult requestStoryInfo(Void... params) {
        // The user comes from the application singleton, not from the activity.
        LeUser user = LeXiaoXiaoBanApp.getInstance().getCurrentUser();
        HashMap<String, Object> param = new HashMap<String, Object>();
        param.put("sno", user.sno);
        param.put("key", "YOUR_API_KEY");
        // The story id is appended to the path; for example, id 42 requests /api/story/42.
        ResponseResult responseResult = HttpUtils.startRequest(HttpUtils.API_URL + "/api/story/" + storyId,
                param, "GET");
        return responseResult;
    }
}
