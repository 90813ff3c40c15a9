/*
 * RxJava Func0 that, when called, sends an HTTP DELETE for one system message and returns the
 * server's ResponseResult.
 */
package unnamed;

import com.letv.xiaoxiaoban.activity.MyMessageActivity;
import com.letv.xiaoxiaoban.util.HttpUtils;
import com.letv.xiaoxiaoban.util.ResponseResult;

import java.util.HashMap;
import rx.functions.Func0;

/**
 * 消息删除异步任务。
 */
public class MessageDeleteTask implements Func0 {
    final MyMessageActivity activity;
    private final int messageId;

    public MessageDeleteTask(MyMessageActivity activity, int messageId) {
        this.activity = activity;
        this.messageId = messageId;
    }

    @Override
    public Object call() {
        return deleteMessage();
    }

    public ResponseResult deleteMessage() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("sno", MyMessageActivity.getUser(activity).getSno());
        params.put("key", "YOUR_API_KEY");
        // The message id is appended as the last path segment, so id 42 targets
        // /api/1.0/member/message/42; the user's sno and key go as parameters.
        return HttpUtils.startRequest(HttpUtils.API_URL + "/api/1.0/member/message/" + messageId, params, "DELETE");
    }
}
