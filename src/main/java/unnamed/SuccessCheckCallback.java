/*
 * RxJava Func1 test that returns Boolean true only for a non-null ResponseResult that
 * Tools.isNotEmpty accepts and that reports success.
 */
package unnamed;

import com.letv.xiaoxiaoban.activity.InputActivationActivity;
import com.letv.xiaoxiaoban.util.ResponseResult;
import com.letv.xiaoxiaoban.util.Tools;
import rx.functions.Func1;

public class SuccessCheckCallback
    implements Func1
{
    final InputActivationActivity activity;

    public SuccessCheckCallback(InputActivationActivity activity)
    {
        this.activity=activity;
    }

    public Object call(Object value)
    {
        return checkSuccess((ResponseResult)value);
    }

    public Boolean checkSuccess(ResponseResult value) {
        // The checks short-circuit from left to right, so isSuccess is never called on a null
        // value.
        return Boolean.valueOf((value != null) && (Tools.isNotEmpty(value)) && (value.isSuccess()));
    }

}
