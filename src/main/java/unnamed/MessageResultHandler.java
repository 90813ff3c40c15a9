/*
 * Parses the message fetch response into the activity: the JSON in data becomes a
 * LeSysMessageWrapper, whose data list is then stored as the activity's messages.
 */
package unnamed;

import com.letv.xiaoxiaoban.activity.MyMessageActivity;
import com.letv.xiaoxiaoban.model.LeSysMessageWrapper;
import com.letv.xiaoxiaoban.parse.JsonSerializer;
import com.letv.xiaoxiaoban.util.ResponseResult;
import com.letv.xiaoxiaoban.util.Tools;
import rx.functions.Action1;

/**
 * 消息结果处理者。
 */
public class MessageResultHandler implements Action1 {
    final MyMessageActivity activity;

    public MessageResultHandler(MyMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object obj) {
        applyMessages((ResponseResult) obj);
    }

    public void applyMessages(ResponseResult msgResult) {
        // The wrapper is stored first because the message list is read back from it; a result
        // Tools.isNotEmpty rejects leaves the previous wrapper and messages unchanged.
        if (Tools.isNotEmpty(msgResult)) {
            MyMessageActivity.setMessageWrapper(activity, JsonSerializer.getInstance().deserialize(msgResult.data, LeSysMessageWrapper.class));
            MyMessageActivity.setMessages(activity, MyMessageActivity.getMessageWrapper(activity).data);
        }
    }
}
