/*
 * RxJava Func1 that turns a message fetch result into a Boolean and alerts the user when the fetch
 * failed.
 */
package unnamed;

import com.letv.xiaoxiaoban.activity.MyMessageActivity;
import com.letv.xiaoxiaoban.util.ResponseResult;
import com.letv.xiaoxiaoban.util.Tools;
import rx.functions.Func1;

/**
 * 消息响应检查器。
 */
public class MessageResponseChecker implements Func1 {
    final MyMessageActivity activity;

    public MessageResponseChecker(MyMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object call(Object boxed) {
        return checkMessageResponse((ResponseResult) boxed);
    }

    public Boolean checkMessageResponse(ResponseResult responseResult) {
        // Null, a result Tools.isNotEmpty rejects, and a result whose isSuccess is false all count
        // as failure, each showing the same alert.
        final boolean isSuccess = (responseResult != null && Tools.isNotEmpty(responseResult) && responseResult.isSuccess());
        if (!isSuccess) {
            activity.showAlert("获取系统信息失败");
        }
        return isSuccess;
    }
}
