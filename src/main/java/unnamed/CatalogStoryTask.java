/*
 * Fetches a story's catalog entry off the main thread and, when the response succeeds, opens the
 * recording screen with the deserialized entry. doInBackground delegates to requestStoryCatalog,
 * which sends a GET request for storyId. onPostExecute hands the result to openRecordPage on the
 * main thread, which starts RecordActivity through the stored context.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import com.letv.xiaoxiaoban.LeXiaoXiaoBanApp;
import com.letv.xiaoxiaoban.activity.RecordActivity;
import com.letv.xiaoxiaoban.activity.ShareStoryDetailInfoActivity;
import com.letv.xiaoxiaoban.model.CarlaClassicVo;
import com.letv.xiaoxiaoban.model.LeUser;
import com.letv.xiaoxiaoban.parse.JsonSerializer;
import com.letv.xiaoxiaoban.util.HttpUtils;
import com.letv.xiaoxiaoban.util.ResponseResult;
import com.letv.xiaoxiaoban.util.LePreference;
import com.letv.xiaoxiaoban.util.Tools;

import java.util.HashMap;

public class CatalogStoryTask extends AsyncTask<Void, Void, ResponseResult> {

    final ShareStoryDetailInfoActivity activity;
    private final Context context;
    private final int storyId;

    public CatalogStoryTask(final ShareStoryDetailInfoActivity activity, final Context context, final int storyId) {
        this.activity = activity;
        this.context = context;
        this.storyId = storyId;
    }

    @Override
    protected ResponseResult doInBackground(Void... params) {
        return this.requestStoryCatalog(params);
    }

    @Override
    protected void onPostExecute(ResponseResult result) {
        this.openRecordPage(result);
    }

    protected void openRecordPage(final ResponseResult result) {
        // A null, empty or failed result does nothing, so the user stays on the current screen and
        // sees no message.
        if (Tools.isNotEmpty(result) && result.isSuccess()) {
            CarlaClassicVo vo = JsonSerializer.getInstance().deserialize(result.data, CarlaClassicVo.class);
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("carlaclassic", vo);
            intent.putExtras(bundle);
            // NEW_TASK is needed because the start goes through the stored Context, which need not
            // be an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setClass(this.context, RecordActivity.class);
            this.context.startActivity(intent);
        }
    }

    protected ResponseResult requestStoryCatalog(final Void... params) {
        LeUser user = LeXiaoXiaoBanApp.getInstance().getCurrentUser();
        // When the app has no current user, the one saved in preferences is used; the code expects
        // one of the two to be non-null.
        if (user == null)
            user = LePreference.getInstance_2().getLeUser();
        HashMap<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("sno", user.sno);
        paramsMap.put("key", "YOUR_API_KEY");
        ResponseResult result = HttpUtils
                .startRequest(HttpUtils.API_URL + "/api/1.0/catalog/story/" + this.storyId, paramsMap, "GET");
        return result;
    }
}
