/*
 * RxJava Func1 that maps a network result to true only when it is non-null, passes
 * Tools.isNotEmpty and reports success.
 */
package unnamed;

import com.letv.xiaoxiaoban.activity.MyMessageActivity;
import com.letv.xiaoxiaoban.util.ResponseResult;
import com.letv.xiaoxiaoban.util.Tools;
import rx.functions.Func1;

/**
 * 网络访问成功检查。
 */
public class RequestSuccessChecker implements Func1 {
    final MyMessageActivity activity;

    public RequestSuccessChecker(MyMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object call(Object boxed) {
        return isRequestSuccess((ResponseResult) boxed);
    }

    public Boolean isRequestSuccess(ResponseResult responseResult) {
        // Unlike MessageResponseChecker it shows no alert on failure; the && chain stops at null
        // before isSuccess is called.
        return responseResult != null && Tools.isNotEmpty(responseResult) && responseResult.isSuccess();
    }
}
