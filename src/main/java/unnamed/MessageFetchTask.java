/*
 * RxJava Func0 that, when called, fetches the current user's system messages with an HTTP GET and
 * returns the raw ResponseResult for later checking and parsing.
 */
package unnamed;

import com.letv.xiaoxiaoban.activity.MyMessageActivity;
import com.letv.xiaoxiaoban.util.HttpUtils;
import com.letv.xiaoxiaoban.util.ResponseResult;

import java.util.HashMap;
import rx.functions.Func0;

/**
 * 消息获取异步任务。
 */
public class MessageFetchTask implements Func0 {
   final MyMessageActivity activity;

   public MessageFetchTask(MyMessageActivity activity) {
      this.activity = activity;
   }

   @Override
   public Object call() {
      return fetchMessages();
   }

   public ResponseResult fetchMessages() {
      HashMap<String, Object> params = new HashMap<>();
      // Only sno and key are sent; unlike the dub list request there is no page parameter.
      params.put("sno", MyMessageActivity.getUser(activity).getSno());
      params.put("key", "YOUR_API_KEY");
      return HttpUtils.startRequest(HttpUtils.API_URL + "/api/1.0/member/message", params, "GET");
   }
}
