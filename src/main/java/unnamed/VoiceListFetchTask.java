/*
 * RxJava Func0 that, when called, fetches one page of the user's dubs with an HTTP GET and returns
 * the raw ResponseResult.
 */
package unnamed;

import com.letv.xiaoxiaoban.activity.MyVoiceActivity;
import com.letv.xiaoxiaoban.util.HttpUtils;
import com.letv.xiaoxiaoban.util.ResponseResult;

import java.util.HashMap;
import rx.functions.Func0;

/**
 * 配音列表获取异步任务。
 */
public class VoiceListFetchTask implements Func0 {
    final MyVoiceActivity activity;

    public VoiceListFetchTask(MyVoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object call() {
        return fetchDubList();
    }

    public ResponseResult fetchDubList() {
        HashMap<String, Object> requestParams = new HashMap<>();
        requestParams.put("sno", MyVoiceActivity.getUser(activity).sno);
        requestParams.put("key", "YOUR_API_KEY");
        requestParams.put("member_id", MyVoiceActivity.getUser(activity).id);
        // The page comes from the activity's page index, which VoiceRefreshListener resets to 1 on
        // pull-to-refresh; member_id and sno both come from the activity's user.
        requestParams.put("page", MyVoiceActivity.getPageIndex(activity));
        return HttpUtils.startRequest(HttpUtils.API_URL + "/api/1.0/member/dub", requestParams, "GET");
    }
}
