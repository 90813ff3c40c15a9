/*
 * RxJava callback that receives the result of a message delete request and shows a success alert;
 * a failed result shows nothing.
 */
package unnamed;

import com.letv.xiaoxiaoban.activity.MyMessageActivity;
import com.letv.xiaoxiaoban.util.ResponseResult;
import rx.functions.Action1;

/**
 * 消息删除处理者。
 */
public class MessageDeleteHandler implements Action1 {
    final MyMessageActivity activity;

    public MessageDeleteHandler(MyMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object obj) {
        // The raw Object is cast to ResponseResult, so the stream must emit that type.
        showDeleteResult((ResponseResult) obj);
    }

    public void showDeleteResult(ResponseResult deleteResult) {
        if (deleteResult.isSuccess()) {
            activity.showAlert("删除信息成功");
        }
    }
}
